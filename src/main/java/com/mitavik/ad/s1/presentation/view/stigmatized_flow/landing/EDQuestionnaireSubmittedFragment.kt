/*
 * Shows the confirmation screen that follows a submitted ED questionnaire and hands the user back
 * to the screen before it. The toolbar is bound to the navigation graph so its up arrow pops this
 * destination. The button pops this screen and then posts a fragment result carrying the
 * appointment id and symptom name, which a listener registered under the same key can use to open
 * that request's details.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseFragment

class EDQuestionnaireSubmittedFragment : BaseFragment(R.layout.fragment_ed_questionnaire_submitted) {

    private val args by navArgs<EDQuestionnaireSubmittedFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The configuration is built from the graph, so only the graph's start destination counts
        // as top level, no drawer is attached, and an up press the controller cannot handle does
        // nothing further.
        requireView()
            .findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(
                findNavController(), AppBarConfiguration
                    .Builder(findNavController().graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )

        requireView().findViewById<Button>(R.id.btnViewMyRequest).setOnClickListener {
            findNavController().popBackStack()
            // The result key and both bundle keys are plain strings here, so the listening screen
            // must use exactly the same text.
            setFragmentResult(
                "SYMPTOM_ED_VIEW_DETAILS_KEY",
                bundleOf(
                    "SUBMIT_QUESTIONNAIRE_APPOINTMENT_ID_KEY" to args.appointmentId,
                    "SUBMIT_QUESTIONNAIRE_SYMPTOM_NAME_KEY" to args.symptomName
                )
            )
        }
    }
}
