/*
 * Shows a blocking loading dialog and ties whether it is visible to a view model's progress
 * LiveData. It also adds a tint helper for progress bars. showProgress registers an observer that
 * keeps its own dialog reference, so each registration manages one dialog on its own.
 * dialogLoading builds and shows each dialog that such an observer opens.
 */
package com.mitavik.ad.s1.util

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.IBaseViewModel

/**
 * Creates and immediately shows the dialog. Back press and outside touches cannot close it, so the
 * caller must dismiss the returned instance.
 */
fun Activity.dialogLoading(): AlertDialog {
    val dialogLoading = MaterialAlertDialogBuilder(
        ContextThemeWrapper(this, R.style.AlertDialog)
    )
        .setCancelable(false)
        .setView(R.layout.dialog_loading)
        .create().apply {
            setCanceledOnTouchOutside(false)
            show()
        }

    return dialogLoading
}

fun Activity.showProgress(
    viewModel: IBaseViewModel,
    viewLifecycleOwner: LifecycleOwner
) = showProgress(viewModel.progressData, viewLifecycleOwner)

fun Activity.showProgress(
    progressData: LiveData<IBaseViewModel.Progress>,
    viewLifecycleOwner: LifecycleOwner
) = progressData.observe(
    viewLifecycleOwner,
    object : Observer<IBaseViewModel.Progress> {

        // Kept per observer: the dialog this registration opened, or null when none is showing.
        var dialogLoading: AlertDialog? = null

        override fun onChanged(progress: IBaseViewModel.Progress) {
            // IDDLE closes any open dialog and clears the reference. Every other value closes the
            // current dialog before opening a fresh one, so repeated non-idle values never stack
            // dialogs from this observer.
            dialogLoading = when (progress) {
                IBaseViewModel.Progress.IDDLE -> {
                    dialogLoading?.dismiss()
                    null
                }
                else -> {
                    dialogLoading?.dismiss()
                    dialogLoading()
                }
            }
        }
    }
)

/**
 * colorId is a color resource id, resolved against this view's context. MULTIPLY tints the
 * indeterminate drawable.
 */
fun ProgressBar.setColor(colorId: Int) {
    val color = PorterDuffColorFilter(
        ContextCompat.getColor(context, colorId),
        PorterDuff.Mode.MULTIPLY
    )
    indeterminateDrawable.colorFilter = color
}
