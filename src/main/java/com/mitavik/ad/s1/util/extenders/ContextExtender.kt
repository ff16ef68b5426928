/*
 * Builds platform AlertDialogs with optional title and message and OK/Cancel callbacks; one
 * variant also shows an inflated checkbox that reports each toggle. The dialogs are returned
 * created but not shown, so callers must call show(). Both can be cancelled, so back or an outside
 * touch dismisses them without running either action.
 */
package com.mitavik.ad.s1.util.extenders

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.mitavik.ad.s1.R

fun Context.alertChoice(
    title: String? = null, message: String? = null,
    btnOkTitle: String = getString(R.string.ok),
    btnCancelTitle: String? = getString(R.string.cancel),
    actionCancel: () -> Unit = {},
    actionOk: () -> Unit = {}
): AlertDialog {

    val builder = AlertDialog.Builder(this)

    if (title != null) builder.setTitle(title)

    if (message != null) builder.setMessage(message)

    // The platform dismisses the dialog after a button click, so the actions need not close it.
    builder.setPositiveButton(btnOkTitle) { dialog, nOption ->

        actionOk()

    }

    builder.setNegativeButton(btnCancelTitle) { dialog, nOption ->
        actionCancel()
    }

    builder.setCancelable(true)

    val dialog: AlertDialog = builder.create()

    return dialog

}
fun Context.alertChoiceWithCheckbox(
    title: String? = null, message: String? = null,
    checkBoxText: String? = null,
    btnOkTitle: String = getString(R.string.ok),
    btnCancelTitle: String? = getString(R.string.cancel),
    actionCancel: () -> Unit = {},
    actionOk: () -> Unit = {},
    actionCheck:(Boolean) -> Unit = { }
): AlertDialog {
    val builder = AlertDialog.Builder(this)
    if (title != null) builder.setTitle(title)
    // The inflated layout must contain views with the ids checkbox and message, or findViewById
    // returns null and the later assignments fail.
    val dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_text_checkbox, null)
    val checkbox = dialogLayout.findViewById<CheckBox>(R.id.checkbox)
    val textView = dialogLayout.findViewById<TextView>(R.id.message)
    if (message != null) {
        textView.text = message
    }
    // Null or empty text keeps the checkbox label from the layout.
    if (checkBoxText != null && checkBoxText.isNotEmpty()) {
        checkbox.text = checkBoxText
    }
    // actionCheck runs on every toggle, before OK or Cancel is pressed, so the caller must keep
    // the latest state itself.
    checkbox.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
        actionCheck(
            isChecked
        )

    }
    builder.setView(dialogLayout)
    builder.setPositiveButton(btnOkTitle) { _, _ ->
        actionOk()
    }
    builder.setNegativeButton(btnCancelTitle) { _, _ ->
        actionCancel()
    }
    builder.setCancelable(true)
    return builder.create()
}
