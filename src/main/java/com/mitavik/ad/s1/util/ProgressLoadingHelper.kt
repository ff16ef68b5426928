/*
 * Single shared loading dialog: showDialog always dismisses the current one before opening
 * another, so at most one is held. showProgress drives it from a view model's progress for as long
 * as the owner's lifecycle lets it observe.
 */
package com.mitavik.ad.s1.util

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.mitavik.ad.s1.presentation.base.IBaseViewModel

/**
 * The one loading dialog of the app, shown while a view model is processing.
 */
class ProgressLoadingHelper private constructor() {

    private var dialog: AlertDialog? = null

    fun showDialog(context: Context) {
        hideDialog()
        // A context that is not an Activity leaves no dialog.
        dialog = (context as? Activity)?.dialogLoading()
    }

    fun showProgress(context: Context, viewModel: IBaseViewModel, owner: LifecycleOwner) {
        viewModel.progressData.observe(owner) {
            if (it == IBaseViewModel.Progress.PROCESSING) showDialog(context) else hideDialog()
        }
    }

    fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance = ProgressLoadingHelper()

        fun getInstance() = instance
    }
}
