/*
 * Lists the treatment plans carried in the navigation arguments and returns the one the user picks
 * to the symptoms questionnaire screen. Picking a row stores that plan and enables the confirm
 * button. Confirming sends the plan and variant ids as a fragment result and pops back to the
 * questionnaire. The arguments also go to the view model, and any directions it emits are
 * followed. Toolbar up and system back both go through handleBackPressed.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.treatment.TreatmentPlans
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.handleBackPressed
import com.mitavik.ad.s1.util.logBrazeAnalytics
import com.mitavik.ad.s1.util.logGoogleAnalytics

import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinScope

class PreferredTreatmentPlanFragment : BaseFragment(R.layout.fragment_treatment_plan),
    IOnBackPressed {

    private val viewModel: TreatmentPlanViewModel by koinScope.inject()
    private val args by navArgs<PreferredTreatmentPlanFragmentArgs>()
    /**
     * Assigned only in the row-selection callback, so it must be set before the confirm listener
     * reads it.
     */
    private lateinit var treatmentPlans: TreatmentPlans

    private lateinit var treatmentPlanAdapter: TreatmentPlanAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)

        logGoogleAnalytics(
            "treatment plan view is displayed on screen",
            "SIH_treatmentPlanIsDisplayed"
        )

        logBrazeAnalytics(
            "treatment plan view is displayed on screen",
            "SIH_treatmentPlanIsDisplayed"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        // Tied to the view lifecycle, so navigation stops when the view is destroyed.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        setupToolbar()

        setPlansAdapter()
        // Hands the chosen plan back to the questionnaire screen and returns there
        requireView().findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            setFragmentResult("SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY", bundleOf(
                "ADDRESS_ID_KEY" to  0,
                "SELECTED_START_TIME_SLOT_KEY" to "" ,
                "SELECTED_END_KEY" to "" ,
                "TREATMENT_PLAN_ID" to treatmentPlans.id!!,
                "TREATMENT_VARIANT_ID" to treatmentPlans.treatmentVariantId!!
            ))
            // Passing false keeps the questionnaire on the stack and removes only the destinations
            // above it.
            findNavController().popBackStack(R.id.symptomsQuestionnaireFragment, false)
        }

    }

    private fun setPlansAdapter() {
        treatmentPlanAdapter =
            TreatmentPlanAdapter(args.treatmentVariant.treatmentPlans) { position ->
                treatmentPlans = args.treatmentVariant.treatmentPlans[position]
                requireView().findViewById<MaterialButton>(R.id.btnConfirm).isEnabled = true
            }
        requireView().findViewById<RecyclerView>(R.id.rvTreatmentPlans).adapter =
            treatmentPlanAdapter
    }


    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = toolbar.findNavController()

        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    // Returning false means navigate-up does nothing extra when the graph has no
                    // further destination to go up to.
                    false
                }.build()

        toolbar.setupWithNavController(navController, appBarConfiguration)
        // setupWithNavController sets the title from the destination label, so it is cleared
        // afterwards.
        toolbar.setTitle(null)
        // This replaces the navigation click listener installed by setupWithNavController, so the
        // up arrow follows the same path as system back.
        toolbar.setNavigationOnClickListener { handleBackPressed(requireContext(), toolbar.findNavController()) }
    }

    override fun onBackPressed(): Boolean {
        handleBackPressed(requireContext(), findNavController())
        // Returning true marks the back press as handled.
        return true
    }

}
