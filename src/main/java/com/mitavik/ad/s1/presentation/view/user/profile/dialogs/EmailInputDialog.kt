/*
 * Lets the user edit their email address in a single-line text bottom sheet. The field is filled
 * from the view model's user LiveData. The save button checks the text with isEmailValid before
 * calling updEmail, and invalid input only raises a local alert. The updEmailStatus, errorData and
 * dismissEmailAction streams then drive the loading state, the alerts and the closing of the
 * sheet.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.TextInputBottomSheet
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.isEmailValid
import org.koin.android.ext.android.inject

class EmailInputDialog : TextInputBottomSheet() {

    /**
     * Resolved lazily through Koin on first access, inside onViewCreated.
     */
    private val userViewModel by inject<UserViewModel>()

    // Views are looked up in the current fragment view on every access
    private val action: Button? get() = view?.findViewById(R.id.action)
    private val progress: View? get() = view?.findViewById(R.id.progress)
    private val first_title: TextView? get() = view?.findViewById(R.id.first_title)
    private val message: EditText? get() = view?.findViewById(R.id.message)
    private val errorMessage: TextView? get() = view?.findViewById(R.id.errorMessage)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each !! assumes the view is attached and the layout has that id; otherwise it throws.
        action!!.setText(R.string.save)

        progress!!.visibility = View.GONE

        first_title!!.setText(R.string.email)

        message!!.setSingleLine(true)
        // Selecting all the text on focus lets the user replace the prefilled address in one step.
        message!!.setSelectAllOnFocus(true)

        action!!.setOnClickListener {
            val email = message!!.text.toString()

            // Only an address that passes isEmailValid reaches the view model, and a rejected one
            // leaves the loading state untouched.
            if (email.isEmailValid()) {
                userViewModel.updEmail(message!!.text.toString())
            } else {
                requireActivity().alertOk(
                    getString(R.string.ui_invalid_email)
                )
            }
        }

        userViewModel.user.observe(viewLifecycleOwner) {
            // The email comes from the first element of the user value. setTextKeepState keeps the
            // cursor position, each new emission overwrites any typed text, and a null email
            // empties the field.
            this.message!!.setTextKeepState(it.first.email ?: "")
        }

        // Closes the sheet whenever the view model signals that the email action is done.
        userViewModel.dismissEmailAction.observe(viewLifecycleOwner) {
            dismiss()
        }

        userViewModel.errorData.observe(viewLifecycleOwner, Observer<Throwable> {
            requireActivity().alertOk(
                it.message ?: getString(R.string.error)
            )
        })

        // The progress view uses INVISIBLE rather than GONE here, so it keeps its layout space.
        // Iddle and Loading clear and hide errorMessage, while Error leaves it as it is. Loading
        // locks both the field and the button.
        userViewModel.updEmailStatus.observe(viewLifecycleOwner) {
            when (val status = it) {
                UpdateStatus.Iddle -> {
                    message!!.isEnabled = true
                    progress!!.visibility = View.INVISIBLE
                    action!!.setText(R.string.save)
                    action!!.isEnabled = true
                    errorMessage!!.setText("")
                    errorMessage!!.visibility = View.GONE
                }
                UpdateStatus.Loading -> {
                    message!!.isEnabled = false
                    progress!!.visibility = View.VISIBLE
                    action!!.setText("")
                    action!!.isEnabled = false
                    errorMessage!!.setText("")
                    errorMessage!!.visibility = View.GONE
                }
                is UpdateStatus.Error -> {
                    message!!.isEnabled = true
                    progress!!.visibility = View.INVISIBLE
                    action!!.setText(R.string.save)
                    action!!.isEnabled = true
                }
            }
        }
    }
}
