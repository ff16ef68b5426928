/*
 * Shows a two-button bottom sheet about the symptom passed in its navigation arguments. Yes
 * returns to the stigmatized landing screen and sets the "symptom_option_selected" fragment result
 * with the refill option and the symptom; No opens the refill questionnaire for the same symptom.
 * Listeners are attached in onViewCreated, after onCreateView has inflated the layout.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.refillmedication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.SymptomOptions

class RefillConfirmationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Resolved lazily from the fragment arguments, so the symptom is read only when a button is
     * tapped.
     */
    private val args by navArgs<RefillConfirmationBottomSheetArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(
            R.layout.fragment_refill_confirmation_bottom_sheet,
            container,
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.btnYes).setOnClickListener {
            // Returns to the landing fragment, keeping it on the back stack because inclusive is
            // false.
            findNavController().popBackStack(R.id.stigmatizedLandingFragment,false)
            setFragmentResult("symptom_option_selected", bundleOf("selected_option" to SymptomOptions.REFILL, "symptom" to args.symptom))
        }

        view.findViewById<MaterialButton>(R.id.btnNo).setOnClickListener {
            findNavController().navigate(
                RefillConfirmationBottomSheetDirections.actionRefillConfirmationBottomSheetToRefillQuestionnaireFragment(
                    args.symptom
                )
            )
        }
    }
}
