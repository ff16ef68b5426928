/*
 * Shows the first treatment from the view model as the preferred option with its variants, and the
 * variants of the remaining treatments in a second list that the see-all card reveals. The
 * navigation arguments go to the view model, and its treatment LiveData drives
 * setPreferredTreatmentAdapter, which fills the header views and builds both adapters. A tap on a
 * variant in either list stores it in selectedTreatment and enables the confirm button. Confirm
 * either asks the view model to navigate on or posts a fragment result and pops back to the
 * questionnaire.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import coil.load

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.treatment.Treatment
import com.mitavik.ad.s1.domain.models.treatment.TreatmentPlans
import com.mitavik.ad.s1.domain.models.treatment.TreatmentVariants
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.getAvatar
import com.mitavik.ad.s1.util.handleBackPressed
import com.mitavik.ad.s1.util.logBrazeAnalytics
import com.mitavik.ad.s1.util.logGoogleAnalytics

import kotlinx.android.synthetic.main.fragment_preffered_treatment.*
import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class PreferredTreatmentFragment : BaseFragment(R.layout.fragment_preffered_treatment),
    IOnBackPressed {
    private val viewModel: PreferredTreatmentViewModel by koinLifecycleScope.inject()
    private val args: PreferredTreatmentFragmentArgs by navArgs()
    private lateinit var preferredTreatmentAdapter: PreferredTreatmentAdapter
    private lateinit var otherTreatmentAdapter: OtherTreatmentAdapter
    var treatmentPlans = ArrayList<TreatmentPlans>()
    var treatmentList= ArrayList<Treatment>()
    var treatmentVarList = ArrayList<TreatmentVariants>()
    /**
     * Both are reset to -1 for each new treatment list and passed to the adapters. A tap on a
     * preferred variant sets selectedValue to 0.
     */
    var selectedValue: Int = -1
    var selectedChildValue: Int = -1
    var isSelected: Boolean = false
    /**
     * Assigned only in the two adapters' tap callbacks, which also enable the confirm button. The
     * confirm handler reads it, so a tap must come first.
     */
    lateinit var selectedTreatment: TreatmentVariants

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
        // The same event name is sent to both analytics calls on every attach.
        logGoogleAnalytics("preferred treatment view is displayed on screen","SIH_preferredTreatmentBegin")
        logBrazeAnalytics("preferred treatment view is displayed on screen","SIH_preferredTreatmentBegin")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation arguments are handed to the view model inside a coroutine tied to the
        // fragment's lifecycle.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        // Each NavDirections the view model emits is navigated to directly.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        setupToolbar()
        setListeners()
        setObserver()
    }

    private fun setObserver() {
        // With three treatments the header shows the first, and the see-all card and its prompt
        // stay visible. With one treatment, size < 2 hides both.
        viewModel.treatmentLiveData.observe(viewLifecycleOwner) { treatmentList ->
            if (treatmentList.isNotEmpty()) {
                    this@PreferredTreatmentFragment.setPreferredTreatmentAdapter(treatmentList as ArrayList<Treatment>)
                    cardSeeAll.shouldMakeGone(treatmentList.size < 2)
                    tvPreferDifferent.shouldMakeGone(treatmentList.size < 2)
            }
            if (treatmentList.isEmpty()) {
                // An empty list sends address id 0 and empty time slots. The pop with
                // inclusive=false keeps symptomsQuestionnaireFragment on the stack as the visible
                // screen.
                setFragmentResult(
                    "SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY",
                    bundleOf(
                        "ADDRESS_ID_KEY" to 0,
                        "SELECTED_START_TIME_SLOT_KEY" to "",
                        "SELECTED_END_KEY" to "",
                    ),
                )
                findNavController().popBackStack(R.id.symptomsQuestionnaireFragment,false)
            }
        }
    }

    private fun initTreatmentVariantsList() {
        // The first treatment is already shown as the preferred one, so it is dropped here: three
        // treatments leave two in the other list. This is only called when more than one treatment
        // was copied in.
        treatmentList.removeAt(0)
        // On a tap, the preferred variants' isSelected flags are cleared, so that list shows no
        // selection. A null variant keeps the earlier selection.
        otherTreatmentAdapter = OtherTreatmentAdapter(treatmentList, selectedValue, selectedChildValue) { position,treatmentVar ->
            val size = treatmentVarList.size
            if (size > 0) {
                for (index in 0 until size) {
                    treatmentVarList[index].isSelected = false
                }
            }
            if(treatmentVar!= null) {
                selectedTreatment = treatmentVar
            }
            if (selectedTreatment != null)
                btnConfirm.isEnabled = true
            preferredTreatmentAdapter.notifyDataSetChanged()
        }
        rvOtherTreatment.adapter = otherTreatmentAdapter
    }

    private fun setListeners() {
        cardSeeAll.setOnClickListener {
            showOtherTreatments()
        }
        btnConfirm.setOnClickListener {
            // A variant with plans continues through the view model. Without plans, the result
            // carries plan id 0 and the variant's id, and the screen returns to the questionnaire.
            if (selectedTreatment.treatmentPlans.isNotEmpty()) {
                viewModel.navigateToNext(selectedTreatment)
            }
            else {
                setFragmentResult(
                    "SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY", bundleOf(
                        "ADDRESS_ID_KEY" to 0,
                        "SELECTED_START_TIME_SLOT_KEY" to "",
                        "SELECTED_END_KEY" to "",
                        "TREATMENT_PLAN_ID" to 0,
                        "TREATMENT_VARIANT_ID" to selectedTreatment.id
                    )
                )
                findNavController().popBackStack(R.id.symptomsQuestionnaireFragment, false)
            }
        }
    }

    /**
     * Clears the selection state, because a new emission rebuilds both adapters from scratch.
     */
    private fun setPreferredTreatmentAdapter(preferredTreatmentList: ArrayList<Treatment>) {
        isSelected = false
        selectedValue = -1
        selectedChildValue = -1
        if (preferredTreatmentList.size > 0) {
            tvDescription.text = preferredTreatmentList[0].description
            tvTitle.text = preferredTreatmentList[0].title
            tvUsage.text = preferredTreatmentList[0].subtitle
            // Both a null URL and the literal text "null" skip the image load. getAvatar of the
            // same URL serves as placeholder and error image.
            if (preferredTreatmentList[0].imageUrl!= "null" && preferredTreatmentList[0].imageUrl != null) {
                imageView.load(preferredTreatmentList[0].imageUrl) {
                    placeholder(getAvatar(preferredTreatmentList[0].imageUrl))
                    error(getAvatar(preferredTreatmentList[0].imageUrl))
                }
            }
            // The other-treatments list and its adapter are created only when there is more than
            // one treatment.
            if (preferredTreatmentList.size > 1) {
                treatmentList.clear()
                treatmentList.addAll(preferredTreatmentList)
                this.initTreatmentVariantsList()
            }
        }
        // This holds the first treatment's own variant list, so the isSelected flags the adapters
        // change land on those objects.
        treatmentVarList =
            if (preferredTreatmentList.size > 0) preferredTreatmentList[0].treatmentVariants as ArrayList<TreatmentVariants> else ArrayList()
        // it is the tapped position in treatmentVarList. Every variant of every entry in
        // treatmentList is then unselected, so only one list shows a choice.
        preferredTreatmentAdapter = PreferredTreatmentAdapter(treatmentVarList,selectedValue) {
            isSelected = true
            selectedTreatment = treatmentVarList[it]
            selectedValue = 0
            btnConfirm.isEnabled = true
            val size = treatmentList.size
            if (size > 0) {
                for (index in 0 until size) {
                    for (variant in treatmentList[index].treatmentVariants) {
                        variant.isSelected = false
                    }
                }
            }
            // otherTreatmentAdapter is lateinit, and it is refreshed only when treatmentList has
            // entries.
            if (treatmentList.size > 0) otherTreatmentAdapter.notifyDataSetChanged()
            preferredTreatmentAdapter.notifyDataSetChanged()
        }
        rvTreatmentVariants.adapter = preferredTreatmentAdapter
    }

    private fun showOtherTreatments() {
        logGoogleAnalytics("user tap on see all variants","SIH_variantIsDisplayed")
        logBrazeAnalytics("user tap on see all variants","SIH_variantIsDisplayed")
        // Swaps the see-all card and its prompt for the label and the other-treatments list.
        cardSeeAll.shouldMakeGone(true)
        tvPreferDifferent.shouldMakeGone(true)
        tvOtherLabel.shouldMakeGone(false)
        rvOtherTreatment.shouldMakeGone(false)
    }

    private fun setupToolbar() {
        toolbar.apply {
            val navController = findNavController()
            // Up navigation is set up without a drawer, and the fallback listener returns false.
            val appBarConfig = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            setupWithNavController(navController, appBarConfig)
            // The title is cleared after setupWithNavController, which fills it from the
            // destination label.
            title = null
            // Replaces the default up handling so the toolbar arrow runs handleBackPressed, the
            // same as the system back path below.
            setNavigationOnClickListener {
                handleBackPressed(requireContext(), findNavController())
            }
        }
    }

    /**
     * Delegates to handleBackPressed and always returns true.
     */
    override fun onBackPressed(): Boolean {
        handleBackPressed(requireContext(), findNavController())
        return true
    }
}
