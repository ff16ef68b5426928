/*
 * Shows an info screen for one symptom, whose id arrives as a navigation argument. The toolbar
 * follows the navigation controller for its title and up button. Tapping Next closes this screen
 * and posts a fragment result under SYMPTOM_INFO_NEXT_CLICKED carrying the id under SYMPTOM_ID, so
 * a listener registered for that key can carry on with the chosen symptom.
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

class SymptomQuestionnaireInfoFragment : BaseFragment(R.layout.fragment_symptom_questionnaire_info) {
    private val args: SymptomQuestionnaireInfoFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar configuration is built from the whole graph, so the graph's start
        // destination counts as top level; there is no drawer, and the fallback listener returns
        // false, so nothing else runs when up cannot navigate.
        view.findViewById<Toolbar>(R.id.toolbar).setupWithNavController(
            findNavController(),
            AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        )

        view.findViewById<Button>(R.id.btnNext).setOnClickListener {
            // The screen is popped first and the result posted after; the fragment manager holds a
            // result until a listener for its key is started, so the previous screen still
            // receives it.
            findNavController().popBackStack()
            setFragmentResult(SYMPTOM_INFO_NEXT_CLICKED, bundleOf(
                SYMPTOM_ID to args.symptomId
            ))
        }

    }

    companion object {
        const val SYMPTOM_ID = "SYMPTOM_ID"
        const val SYMPTOM_INFO_NEXT_CLICKED = "SYMPTOM_INFO_NEXT_CLICKED"
    }
}
