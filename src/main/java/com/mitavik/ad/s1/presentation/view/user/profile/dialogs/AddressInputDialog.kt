/*
 * Bottom sheet base for editing an address string held in the injected UserViewModel. Subclasses
 * pass a title and four selectors that choose which status, address and dismiss LiveData to watch
 * and which save action to run. The text field mirrors the address LiveData, and the button sends
 * the typed text to the save action. The status LiveData then switches the field, button and
 * progress between editable and busy states. View-model errors appear in an alert, and any dismiss
 * emission closes the sheet.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.TextInputBottomSheet
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.getDp

import org.koin.android.ext.android.inject

abstract class AddressInputDialog(
    @StringRes private val titleRes: Int,
    private val addressStatus: (UserViewModel) -> LiveData<UpdateStatus>,
    private val addressLd: UserViewModel.() -> LiveData<String?>,
    private val onSave: (UserViewModel, String) -> Unit,
    private val dismissLd: (UserViewModel) -> LiveData<Any>
) : TextInputBottomSheet() {

    /**
     * Resolved lazily through Koin on first access, which here is inside onViewCreated.
     */
    private val userViewModel by inject<UserViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.action).setText(R.string.save)
        view.findViewById<ProgressBar>(R.id.progress).isVisible = false
        view.findViewById<TextView>(R.id.first_title).setText(titleRes)
        view.findViewById<EditText>(R.id.message).minHeight = getDp(130)
        // Focusing the field selects the whole address, so typing replaces it rather than
        // appending.
        view.findViewById<EditText>(R.id.message).setSelectAllOnFocus(true)
        // The raw text is passed on untrimmed and may be empty; any checks are left to the save
        // action.
        view.findViewById<Button>(R.id.action).setOnClickListener {
            onSave(
                userViewModel,
                view.findViewById<EditText>(R.id.message).text.toString()
            )
        }

        // A null address is shown as an empty field; setTextKeepState keeps the current selection
        // state.
        addressLd.invoke(userViewModel).observe(viewLifecycleOwner) {
            view.findViewById<EditText>(R.id.message).setTextKeepState(it ?: "")
        }
        userViewModel.errorData.observe(viewLifecycleOwner) {
            // Errors without a message fall back to the generic error string.
            requireActivity().alertOk(
                it.message ?: getString(R.string.error)
            )
        }
        addressStatus.invoke(userViewModel).observe(viewLifecycleOwner) {
            // Status values other than these three leave the view as it is.
            if (it == UpdateStatus.Iddle) {
                view.findViewById<EditText>(R.id.message).isEnabled = true
                // Invisible rather than gone, so the progress bar keeps its space in the layout.
                view.findViewById<View>(R.id.progress).isInvisible = true
                view.findViewById<Button>(R.id.action).setText(R.string.save)
                view.findViewById<Button>(R.id.action).isEnabled = true
                view.findViewById<TextView>(R.id.errorMessage).text = ""
                view.findViewById<View>(R.id.errorMessage).isVisible = false
            } else if (it == UpdateStatus.Loading) {
                view.findViewById<EditText>(R.id.message).isEnabled = false
                view.findViewById<View>(R.id.progress).isVisible = true
                // The label is blanked while loading, leaving the progress bar as the only busy
                // indicator.
                view.findViewById<Button>(R.id.action).text = ""
                view.findViewById<Button>(R.id.action).isEnabled = false
                view.findViewById<TextView>(R.id.errorMessage).text = ""
                view.findViewById<View>(R.id.errorMessage).isVisible = false
            } else if (it is UpdateStatus.Error) {
                view.findViewById<EditText>(R.id.message).isEnabled = true
                view.findViewById<View>(R.id.progress).isInvisible = true
                view.findViewById<Button>(R.id.action).setText(R.string.save)
                view.findViewById<Button>(R.id.action).isEnabled = true
            }
        }

        // The emitted value is ignored; any emission dismisses the sheet.
        dismissLd.invoke(userViewModel).observe(viewLifecycleOwner) {
            dismiss()
        }
    }

}
