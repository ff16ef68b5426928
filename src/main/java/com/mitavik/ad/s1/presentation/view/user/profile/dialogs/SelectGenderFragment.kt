/*
 * Bottom sheet where the user picks male or female. Confirm sends the choice to UserViewModel. The
 * sheet closes, and passes the returned gender code back as a fragment result, only when the view
 * model's genderSetDone emits. The click and the reply are decoupled, so the result comes from the
 * observer, not from the button.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.ProgressLoadingHelper
import org.koin.android.ext.android.inject

class SelectGenderFragment : BottomSheetDialogFragment() {
    private val userViewModel: UserViewModel by inject()

    companion object {
        // Bundle key for the gender code; listeners of SET_GENDER_DONE read the code with this
        // same constant.
        const val USER_GENDER = "USER_GENDER"
        const val SET_GENDER_DONE = "SET_GENDER_DONE"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_gender, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ProgressLoadingHelper.getInstance().showProgress(requireContext(), userViewModel, this)
        applyCheckChangeStyle(requireView().findViewById(R.id.radioButtonMale))
        applyCheckChangeStyle(requireView().findViewById(R.id.radioButtonFemale))
        requireView().findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            // With neither option checked, only a toast is shown and the view model is not called.
            if (!requireView().findViewById<MaterialRadioButton>(R.id.radioButtonMale).isChecked && !requireView().findViewById<MaterialRadioButton>(R.id.radioButtonFemale).isChecked) {
                Toast.makeText(requireContext(), getString(R.string.plz_select_your_gender), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // At least one option is checked by this point, so false here means female was chosen.
            val isMale = requireView().findViewById<MaterialRadioButton>(R.id.radioButtonMale).isChecked
            userViewModel.setUserGender(isMale)
        }
        // Observation is bound to the view lifecycle, so emissions stop reaching this sheet once
        // its view is destroyed.
        userViewModel.genderSetDone.observe(viewLifecycleOwner) {
            onGenderSetDone(it)
        }
    }

    private fun onGenderSetDone(genderCode: String) {

        val bundle = Bundle()
        bundle.putString(USER_GENDER, genderCode)
        findNavController().popBackStack()

        setFragmentResult(SET_GENDER_DONE, bundle)


    }

    /**
     * Swaps the text style on every check change, so a selected button shows bold text and a
     * deselected one shows regular text.
     */
    private fun applyCheckChangeStyle(radioButton: RadioButton) {
        radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                radioButton.setTextAppearance(R.style.Text_Bold)
            } else {
                radioButton.setTextAppearance(R.style.Text_Regular)
            }
        }
    }

}
