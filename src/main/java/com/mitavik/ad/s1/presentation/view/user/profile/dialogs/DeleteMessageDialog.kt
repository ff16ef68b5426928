/*
 * Shows a yes/no bottom sheet that confirms deleting the user's account, reusing the
 * MessageBottomSheet layout. Tapping the second button asks the injected UserViewModel to start
 * the deletion. From then on the dialog follows the view model's LiveData: updDeleteStatus
 * switches the buttons and spinners, errorData raises an alert and dismissDeleteAction closes the
 * sheet. All observers are tied to viewLifecycleOwner, so they stop once the view is destroyed.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.MessageBottomSheet
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.alertOk
import org.koin.android.ext.android.inject

class DeleteMessageDialog : MessageBottomSheet() {

    /**
     * Koin's inject is lazy, so the view model is resolved when onViewCreated first uses it.
     */
    private val userViewModel by inject<UserViewModel>()

    // Views are looked up in the current fragment view on every access
    private val action: Button? get() = view?.findViewById(R.id.action)
    private val actionSecond: Button? get() = view?.findViewById(R.id.actionSecond)
    private val progress: View? get() = view?.findViewById(R.id.progress)
    private val progressSecond: View? get() = view?.findViewById(R.id.progressSecond)
    private val title: TextView? get() = view?.findViewById(R.id.title)
    private val message: TextView? get() = view?.findViewById(R.id.message)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The getters return null before the view exists or after it is destroyed, so every !!
        // here depends on the layout containing each id.
        action!!.setText(R.string.no)
        actionSecond!!.setText(R.string.yes)

        progress!!.visibility = View.GONE
        progressSecond!!.visibility = View.GONE

        title!!.setText(R.string.ui_delete_dlg_title)
        message!!.setText(R.string.delete_dlg_msg)

        // The "no" button closes the sheet without calling the view model.
        action!!.setOnClickListener {
            dismiss()
        }

        // The "yes" button only starts the request; the sheet stays open until dismissDeleteAction
        // emits.
        actionSecond!!.setOnClickListener {
            userViewModel.updDeleteAccount()
        }

        userViewModel.dismissDeleteAction.observe(viewLifecycleOwner) {
            dismiss()
        }

        // When the Throwable has no message, the generic error string is shown instead.
        userViewModel.errorData.observe(viewLifecycleOwner, Observer<Throwable> {
            requireActivity().alertOk(
                it.message ?: getString(R.string.error)
            )
        })

        // Iddle and Error restore the same labels and enabled buttons. Loading blanks both labels,
        // shows both spinners in their place and disables both buttons, so a second tap cannot
        // send another request.
        userViewModel.updDeleteStatus.observe(viewLifecycleOwner) {
            when (val status = it) {
                UpdateStatus.Iddle -> {
                    action!!.setText(R.string.no)
                    actionSecond!!.setText(R.string.yes)
                    progress!!.visibility = View.GONE
                    progressSecond!!.visibility = View.GONE
                    action!!.isEnabled = true
                    actionSecond!!.isEnabled = true
                }
                UpdateStatus.Loading -> {
                    actionSecond!!.setText("")
                    progressSecond!!.visibility = View.VISIBLE
                    action!!.isEnabled = false
                    actionSecond!!.isEnabled = false
                    message!!.isEnabled = false
                    progress!!.visibility = View.VISIBLE
                    action!!.setText("")
                    action!!.isEnabled = false
                }
                is UpdateStatus.Error -> {
                    action!!.setText(R.string.no)
                    actionSecond!!.setText(R.string.yes)
                    progress!!.visibility = View.GONE
                    progressSecond!!.visibility = View.GONE
                    action!!.isEnabled = true
                    actionSecond!!.isEnabled = true
                }
            }
        }
    }
}
