/*
 * Builds and shows alert dialogs from an Activity or Context, and also adjusts view margins. The
 * Material alerts are themed through a ContextThemeWrapper with R.style.AlertDialog, while the
 * yes/no alerts use a plain AlertDialog.Builder on the given context. All of these functions share
 * the file-level dialogLoading reference. The String alertOk overloads that take forceShow record
 * the alert they show, and hideDialog() dismisses it. The message-only overload without forceShow
 * dismisses the tracked alert but records nothing, and the Int-message overload and alertUpdate
 * never touch it.
 */
package com.mitavik.ad.s1.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mitavik.ad.s1.R

// Last shown shared alert, so a new one can replace it and hideDialog() can dismiss it.
private var dialogLoading: AlertDialog? = null

/**
 * Leaves the tracked alert untouched and never records this one, so it can appear on top of an
 * alert shown by the tracking overloads.
 */
fun Activity.alertOk(
    title: Int,
    message: Int,
    cancelable: Boolean = true,
    okListener: () -> Unit = {},
) {
    val alertDialog = MaterialAlertDialogBuilder(
        ContextThemeWrapper(
            this,
            R.style.AlertDialog
        )
    ).setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
            okListener()
        }.create()
    // Tapping outside cancels only when cancelable is true, which matches the back-button setting
    // above.
    alertDialog.setCanceledOnTouchOutside(cancelable)
    alertDialog.show()
}

fun Activity.alertOk(
    title: Int,
    message: String,
    forceShow: Boolean = true,
    cancelable: Boolean = true,
    okListener: () -> Unit = {},
) {
    // With forceShow false, an already tracked alert wins and this call shows nothing. The tracked
    // reference is cleared through hideDialog() or when the tracked alert is dismissed.
    if (dialogLoading == null || forceShow) {
        // Dismisses the previously tracked alert before the new one replaces it in dialogLoading.
        hideDialog()
        val alertDialog = MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                this,
                R.style.AlertDialog
            )
        ).setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                okListener()
            }.create()
        alertDialog.setCanceledOnTouchOutside(cancelable)
        // Compares by identity, so an older dialog dismissed after being replaced cannot clear the
        // reference to the newer one.
        alertDialog.setOnDismissListener { if (dialogLoading === alertDialog) dialogLoading = null }
        alertDialog.show()
        dialogLoading = alertDialog
    }
}

fun Activity.alertOk(
    message: String,
    forceShow: Boolean = true,
    cancelable: Boolean = true,
    okListener: () -> Unit = {},
) {
    // Follows the same tracking rules as the Int-title overload, and the title is always the
    // app_name string.
    if (dialogLoading == null || forceShow) {
        hideDialog()
        val alertDialog = MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                this,
                R.style.AlertDialog
            )
        ).setTitle(this.getString(R.string.app_name))
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                okListener()
            }.create()
        alertDialog.setCanceledOnTouchOutside(cancelable)
        alertDialog.setOnDismissListener { if (dialogLoading === alertDialog) dialogLoading = null }
        // An exception from show() is swallowed, and the dialog is still stored as tracked below.
        try {
            alertDialog.show()
        } catch (th: Exception) {
        }
        dialogLoading = alertDialog

    }
}


/**
 * The reference is cleared here only while the dialog is showing. An alert the user closes is
 * untracked when it is dismissed, so it does not block later calls that pass forceShow = false.
 */
fun hideDialog() {
    if (dialogLoading?.isShowing == true) {
        // Any exception from dismiss() is ignored, and the reference is cleared either way.
        try {
            dialogLoading?.dismiss()
        } catch (th: Exception) {
        }
        dialogLoading = null
    }
}

fun Activity.alertOk(
    message: String,
    cancelable: Boolean = true,
    okListener: () -> Unit = {},
) {
    // Dismisses a tracked alert but does not track this one, so it never blocks a later call that
    // passes forceShow = false.
    hideDialog()
    val alertDialog = MaterialAlertDialogBuilder(
        ContextThemeWrapper(
            this,
            R.style.AlertDialog
        )
    ).setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            okListener()
        }.create()
    alertDialog.setCanceledOnTouchOutside(cancelable)
    alertDialog.show()
}

/**
 * Works like the message-only alert but with an update-labelled button, and it neither dismisses
 * nor records the tracked alert.
 */
fun Activity.alertUpdate(
    message: String,
    cancelable: Boolean = true,
    okListener: () -> Unit = {},
) {
    val alertDialog = MaterialAlertDialogBuilder(
        ContextThemeWrapper(
            this,
            R.style.AlertDialog
        )
    ).setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(R.string.update) { _: DialogInterface?, _: Int ->
            okListener()
        }.create()
    alertDialog.setCanceledOnTouchOutside(cancelable)
    alertDialog.show()
}

/**
 * Uses the context as given, without the AlertDialog theme wrapper, and the No button only closes
 * the dialog.
 */
fun showYesNoAlert(context: Context, message: String, onYesSelected: () -> Unit) {
    val dialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(R.string.yes) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            onYesSelected()
        }
        .setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }.create()
    dialog.show()
}

fun showYesNoTitleAlert(
    context: Context,
    title: String,
    message: String,
    onYesSelected: () -> Unit
) {
    val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.yes) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            onYesSelected()
        }
        .setNegativeButton(R.string.no) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }.create()
    dialog.show()
}

/**
 * Button labels default to the platform OK and Cancel strings, and only the approve button runs
 * onYesSelected.
 */
fun showWithoutTitleAlert(
    context: Context,
    message: String,
    approveButtonText: Int = android.R.string.ok,
    declineButtonText: Int = android.R.string.cancel,
    onYesSelected: () -> Unit
) {
    val dialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(approveButtonText) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            onYesSelected()
        }
        .setNegativeButton(declineButtonText) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }.create()
    dialog.show()
}

/**
 * Values are in dp, scaled by display density and then truncated: with density 2.625, left = 3
 * gives 7.875, stored as 7 px. Views whose layoutParams are not MarginLayoutParams are left
 * unchanged.
 */
fun View.setMarginsInDp(left: Int, top: Int, right: Int, bottom: Int) {
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val scale = this.context.resources.displayMetrics.density
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            (left * scale).toInt(),
            (top * scale).toInt(),
            (right * scale).toInt(),
            (bottom * scale).toInt()
        )
        // Requests a new layout pass so the changed margins take effect.
        requestLayout()
    }
}
