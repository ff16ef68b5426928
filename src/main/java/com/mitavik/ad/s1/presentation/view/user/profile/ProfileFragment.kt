package com.mitavik.ad.s1.presentation.view.user.profile

import androidx.navigation.NavController
import timber.log.Timber

/**
 * An IllegalArgumentException from navigate is logged and dropped, so the caller continues.
 */
fun NavController.navigateWithCatch(id: Int) {
    try {
        this.navigate(id)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}
