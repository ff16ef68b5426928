/*
 * Presents a bottom sheet for one symptom that shows its name and offers two actions. Starting a
 * new questionnaire closes the sheet and posts a fragment result with the chosen option and the
 * symptom. Choosing a refill instead navigates to a refill confirmation sheet and passes the
 * symptom along. The companion constants are the result key and bundle keys that a listener must
 * use to read that result.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.SymptomOptions

class SymptomOptionsBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The navigation arguments supply the symptom whose name is shown and which is forwarded by
     * both buttons.
     */
    val args by navArgs<SymptomOptionsBottomSheetFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated directly, and the view from the super call is discarded.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_symptom_options_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvSymptomName).text = args.symptom.name

        requireView().findViewById<MaterialButton>(R.id.btnNewQuestionnaire).setOnClickListener {
            findNavController().popBackStack()
            // bundleOf only accepts values a Bundle can store, so the symptom must be Parcelable
            // or Serializable or this call throws.
            setFragmentResult(
                SYMPTOM_OPTION_SELECTED,
                bundleOf(
                    SELECTED_OPTION to SymptomOptions.NEW,
                    SYMPTOM to args.symptom
                )
            )
        }

        // This path posts no fragment result, so a listener on SYMPTOM_OPTION_SELECTED hears
        // nothing when a refill is chosen.
        requireView().findViewById<MaterialButton>(R.id.btnRefill).setOnClickListener {
            findNavController().navigate(
                SymptomOptionsBottomSheetFragmentDirections
                    .actionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet(args.symptom)
            )
        }
    }

    companion object {
        const val SYMPTOM_OPTION_SELECTED = "symptom_option_selected"
        const val SELECTED_OPTION = "selected_option"
        const val SYMPTOM = "symptom"
    }
}
