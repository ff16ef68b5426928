package com.mitavik.ad.s1.presentation.view.user.profile

import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block taking a coroutine scope that performs no work.
 */
internal class CurrentPatientChildrenNoOp {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Intentionally does nothing
    }
}
