/*
 * Shows one stigmatized flow's symptoms and info banners, sends every click and every result from
 * child screens to the view model, and reacts to the view model's LiveData by navigating, showing
 * alerts or showing a success card. The navigation args reach the view model twice: the banner id
 * in onCreate, and the whole args object in onViewCreated. String-keyed fragment results carry
 * data back from other screens into the view model. The success card holds the symptom name and
 * appointment id as view tags, which its "view request details" link reads back. Both adapters
 * must be created before the symptom and banner observers are registered.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import com.mitavik.ad.s1.domain.models.stigmatized_flow.SymptomOptions
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.IBaseViewModel
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.pin.custom_view.ItemSpaceDecoration
import com.mitavik.ad.s1.util.logFacebookSelectFlowReasonEvent
import com.mitavik.ad.s1.util.logFacebookSelectMensHealthReasonEvent
import com.mitavik.ad.s1.util.logFirebaseSelectFlowReasonEvent
import com.mitavik.ad.s1.util.logFirebaseSelectMensHealthReasonEvent
import com.mitavik.ad.s1.util.showWithoutTitleAlert
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope
import timber.log.Timber

class StigmatizedLandingFragment : BaseFragment(R.layout.fragment_stigmatized_landing) {

    /**
     * Resolved lazily from the Koin scope tied to this fragment's lifecycle, so every call in this
     * fragment uses the same instance.
     */
    private val viewModel: StigmatizedLandingViewModel by koinScope.inject()
    /**
     * Set in initSymptomsList during onViewCreated, before the symptoms observer that calls
     * setSymptomsList is registered.
     */
    private lateinit var symptomsAdapter: SymptomsAdapter
    private lateinit var flowBannersAdapter: FlowBannersAdapter
    /**
     * Lazy because resources can only be read once the fragment is attached.
     */
    private val listItemSpace by lazy { resources.getDimensionPixelOffset(R.dimen.list_item_space) }
    private val args: StigmatizedLandingFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    /**
     * Missing keys fall back to an empty name and -1 ids; the view model is still called with
     * them. A -1 appointment id later hides the success card instead of showing it. A request key
     * other than the questionnaire key does nothing.
     */
    private fun handleSubmitQuestionnaireResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            SUBMIT_QUESTIONNAIRE_REQUEST_KEY -> {
                val symptomName = result.getString(SUBMIT_QUESTIONNAIRE_SYMPTOM_NAME_KEY, "")
                val appointmentId = result.getInt(SUBMIT_QUESTIONNAIRE_APPOINTMENT_ID_KEY, -1)
                val symptomId = result.getInt(SUBMIT_QUESTIONNAIRE_SYMPTOM_ID_KEY, -1)
                viewModel.onQuestionnaireSubmitted(symptomId, symptomName, appointmentId)
            }
        }
    }


    /**
     * The tags are written whether or not the card becomes visible, so the details link always
     * reads the latest result. For example, appointmentId 42 shows the card and scrolls down,
     * while -1 hides it.
     */
    private fun showQuestionnaireSubmittedCardView(symptomName: String, appointmentId: Int) {
        requireView().findViewById<com.google.android.material.card.MaterialCardView>(R.id.cvSubmitQuestionnaireSuccess)
            .setTag( R.id.symptomNameTagKey , symptomName)
        requireView().findViewById<com.google.android.material.card.MaterialCardView>(R.id.cvSubmitQuestionnaireSuccess)
            .setTag( R.id.appointmentIdTagKey , appointmentId)

        if (appointmentId != -1) {
            requireView().findViewById<com.google.android.material.card.MaterialCardView>(R.id.cvSubmitQuestionnaireSuccess).visibility =
                View.VISIBLE
            // scroll down after 500 milliseconds
            val nestedScrollView =
                requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
            // The delay gives the newly visible card time to be laid out, so that scrolling to the
            // bottom brings it into view.
            nestedScrollView.postDelayed({
                nestedScrollView
                    .fullScroll(View.FOCUS_DOWN)
            }, 500)
        } else {
            requireView().findViewById<com.google.android.material.card.MaterialCardView>(R.id.cvSubmitQuestionnaireSuccess).visibility =
                View.GONE
        }
    }

    /**
     * Result keys used both by the screens that post results and by the listeners below, so the
     * strings must match on both sides.
     */
    companion object {
        const val SUBMIT_QUESTIONNAIRE_REQUEST_KEY = "SUBMIT_QUESTIONNAIRE_REQUEST_KEY"
        const val SUBMIT_QUESTIONNAIRE_SYMPTOM_NAME_KEY = "SUBMIT_QUESTIONNAIRE_SYMPTOM_NAME_KEY"
        const val SUBMIT_QUESTIONNAIRE_APPOINTMENT_ID_KEY = "SUBMIT_QUESTIONNAIRE_APPOINTMENT_ID_KEY"
        const val SUBMIT_QUESTIONNAIRE_SYMPTOM_ID_KEY = "SUBMIT_QUESTIONNAIRE_SYMPTOM_ID_KEY"
        const val SYMPTOM_ED_VIEW_DETAILS_KEY = "SYMPTOM_ED_VIEW_DETAILS_KEY"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so it runs once per fragment instance, not again each time the view is
        // recreated.
        viewModel.setDynamicLinkBannerId(args.bannerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new registration for the same key replaces the earlier listener, so re-registering on
        // each view creation leaves one listener per key.
        setFragmentResultListener(
            SUBMIT_QUESTIONNAIRE_REQUEST_KEY,
            ::handleSubmitQuestionnaireResult
        )

        // getInt returns 0 if the posting screen left out SYMPTOM_ID.
        setFragmentResultListener("SYMPTOM_INFO_NEXT_CLICKED") { _, bundle ->
            val symptomId = bundle.getInt("SYMPTOM_ID")
            viewModel.onNextToQuestionnaireClicked(symptomId)
        }

        // Unlike the questionnaire handler, a missing appointment id arrives here as 0 rather than
        // -1, and a missing name as "".
        setFragmentResultListener(SYMPTOM_ED_VIEW_DETAILS_KEY) { _, bundle ->
            val appointmentId = bundle.getInt(SUBMIT_QUESTIONNAIRE_APPOINTMENT_ID_KEY)
            val symptomName = bundle.getString(SUBMIT_QUESTIONNAIRE_SYMPTOM_NAME_KEY)

            viewModel.onViewRequestDetailsClicked(appointmentId, symptomName ?: "")
        }

        setFragmentResultListener(
            "symptom_option_selected",
            ::handleSymptomOptionSelectedResult
        )

        // With no drawer and a fallback that returns false, pressing Up when nothing is left to
        // pop does nothing more.
        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .setupWithNavController(
                findNavController(),
                AppBarConfiguration.Builder(findNavController().graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
        requireView().findViewById<TextView>(R.id.title).text = args.stigmatizedFlow.name

        initSymptomsList()
        initBannerList()


        // Reads back the tags that showQuestionnaireSubmittedCardView stored, then hides the card
        // once the view model has the request.
        requireView().findViewById<MaterialTextView>(R.id.tvViewRequestDetails).setOnClickListener {
            val symptomName =
                requireView().findViewById<MaterialCardView>(R.id.cvSubmitQuestionnaireSuccess)
                    .getTag(R.id.symptomNameTagKey) as String
            val appointmentId =
                requireView().findViewById<MaterialCardView>(R.id.cvSubmitQuestionnaireSuccess)
                    .getTag(R.id.appointmentIdTagKey) as Int
            viewModel.onViewRequestDetailsClicked(appointmentId, symptomName)
            requireView().findViewById<MaterialCardView>(R.id.cvSubmitQuestionnaireSuccess).visibility =
                View.GONE
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            requireView().findViewById<MaterialCardView>(R.id.cvSubmitQuestionnaireSuccess).visibility =
                View.GONE
        }
        // Registered after both init calls, because the callbacks call updateItems on the lateinit
        // adapters.
        viewModel.symptoms.observe(viewLifecycleOwner) {
            setSymptomsList(it)
        }

        viewModel.banners.observe(viewLifecycleOwner) {
            setBannerList(it)
        }

        // Runs on the fragment's lifecycle scope, not the view's, so it is cancelled when the
        // fragment is destroyed rather than when only its view is.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        // The pair holds the symptom name first and the appointment id second.
        viewModel.showQuestionnaireSubmittedCardView.observe(viewLifecycleOwner) {
            showQuestionnaireSubmittedCardView(it.first, it.second)
        }

        viewModel.showHasPendingRequestEvent.observe(viewLifecycleOwner) {
           showHasPendingAlert(it)
        }
    }

    private fun showHasPendingAlert(symptom: Symptom) {
        // The lambda sends the user to the symptom's existing request via the view model.
        showWithoutTitleAlert(requireContext(), getString(R.string.already_has_a_request) ,R.string.go_to_existing_request , R.string.back){
            viewModel.showStigmatizedRequest(symptom)
        }
    }

    private fun handleSymptomOptionSelectedResult(requestKey: String, result: Bundle) {
        // Both casts need the posting screen to have put values of exactly these types under these
        // keys.
        val symptomOptions = result.getSerializable("selected_option") as SymptomOptions
        val symptom = result.getSerializable("symptom") as Symptom
        viewModel.onSymptomOptionSelected(symptom, symptomOptions)
    }

    private fun initSymptomsList() {
        // The view model gets the click before any analytics runs. An erectile dysfunction symptom
        // also logs a men's health event. Facebook events are skipped when the fragment has no
        // context, but Firebase events are always logged.
        symptomsAdapter = SymptomsAdapter {
            viewModel.onSymptomClicked(it)
            context?.let { context ->
                if (it.id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID)
                    logFacebookSelectMensHealthReasonEvent(context)
                logFacebookSelectFlowReasonEvent(context, it.name)
            }
            if (it.id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID)
                logFirebaseSelectMensHealthReasonEvent()
            logFirebaseSelectFlowReasonEvent(it.name)
            Timber.i("Log-event SelectFlowReasonEvent ${it.name}")
        }

        // The decoration is added to a freshly inflated RecyclerView each time the view is
        // created, so decorations don't pile up.
        requireView().findViewById<RecyclerView>(R.id.recyclerSymptoms).adapter = symptomsAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerSymptoms).addItemDecoration(
            ItemSpaceDecoration(
                listItemSpace,
                0,
                1,
                true
            )
        )

    }

    /**
     * A null or empty list leaves the RecyclerView as it was, neither shown nor cleared. A
     * non-empty list replaces the layout manager on every update.
     */
    private fun setSymptomsList(symptomList: List<Symptom>?) {
        if (!(symptomList.isNullOrEmpty())) {
            requireView().findViewById<RecyclerView>(R.id.recyclerSymptoms).layoutManager =
                object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
                    // With more than one symptom, each child's width is forced to the list width
                    // divided by 3.1. For example, 1080 / 3.1 = 348.4, which becomes 348 px, so
                    // three items fit with part of a fourth showing. A single symptom keeps its
                    // own layout width.
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        if (symptomList!!.size > 1) {
                            lp.width = (width / 3.1).toInt()
                        }
                        return true
                    }
                }
            requireView().findViewById<View>(R.id.recyclerSymptoms).shouldMakeGone(false)

            symptomsAdapter.updateItems(symptomList)

        }

    }

    /**
     * Unlike the symptom list, the banner layout manager is set only once, here, and it always
     * resizes children.
     */
    private fun initBannerList() {
        flowBannersAdapter = FlowBannersAdapter {
            viewModel.onBannerClicked(it)
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerBanners).layoutManager =
            object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    // For example, a width of 1080 gives 1080 / 1.4 = 771.4, so each banner is 771
                    // px and the next one shows at the edge.
                    lp.width = (width / 1.4).toInt()
                    return true
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerBanners).adapter = flowBannersAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerBanners).addItemDecoration(
            ItemSpaceDecoration(
                listItemSpace,
                0,
                1,
                true
            )
        )
    }

    /**
     * A null or empty list leaves the hint and the banner list in their layout-defined visibility.
     */
    private fun setBannerList(banners: List<StigmatizedFlowBanner>?) {
        if (!banners.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.tv_learn_more_hint).shouldMakeGone(false)
            requireView().findViewById<View>(R.id.recyclerBanners).shouldMakeGone(false)
            flowBannersAdapter.updateItems(banners)
        }

    }

    /**
     * Only the questionnaire listener is cleared here; the other keys rely on the lifecycle-bound
     * registration made in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener(SUBMIT_QUESTIONNAIRE_REQUEST_KEY)
    }
}
