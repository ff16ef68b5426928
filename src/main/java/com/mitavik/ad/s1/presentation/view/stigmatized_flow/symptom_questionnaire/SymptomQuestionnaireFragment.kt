/*
 * Runs a symptom questionnaire as a pager of question pages, then submits the answers and starts
 * the follow-up booking steps. The Next, Skip and Previous buttons send the current page index to
 * the shared view model, and its validation result decides whether to move on, show a hint, go to
 * the preferred-treatment screen or ask the user to finish registration. The delivery-details
 * fragment result then triggers the actual submission. The submission result is logged to
 * analytics and re-published as a fragment result. It then leads either to saving treatment
 * preferences or to creating an appointment.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.PatientResponseResult
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.logFacebookPurchaseEvent
import com.mitavik.ad.s1.util.logFacebookSubmitApplicationEvent
import com.mitavik.ad.s1.util.logFacebookSubscribeEvent
import com.mitavik.ad.s1.util.logFirebasePurchaseEvent
import com.mitavik.ad.s1.util.logFirebaseSubmitApplicationEvent
import com.mitavik.ad.s1.util.logFirebaseSubmittedMensHealthRequestEvent
import com.mitavik.ad.s1.util.showWithoutTitleAlert
import kotlinx.android.synthetic.main.fragment_symptom_questionnaire.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope as koinScope
import timber.log.Timber

class SymptomQuestionnaireFragment : BaseFragment(R.layout.fragment_symptom_questionnaire) {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment and not
     * just its view.
     */
    private val symptomQuestionnaireSharedViewModel: SymptomQuestionnaireSharedViewModel by viewModels()
    /**
     * Resolved from the fragment's Koin lifecycle scope. The user view model below comes from a
     * plain Koin inject.
     */
    internal val viewModel: SymptomQuestionnaireViewModel by koinScope.inject()
    private val userViewModel: UserViewModel by inject()
    private val args: SymptomQuestionnaireFragmentArgs by navArgs()
    /**
     * Both ids start at 0 and are read from the delivery-details result bundle. In there, -1 means
     * absent. The submit observer treats 0 and -1 alike as "not chosen".
     */
    var treatmentPlanId = 0
    var treatmentVariantId:Int = 0

    /**
     * Set when validation reports CompleteUserRegistration. It makes the next user update with a
     * birth date re-submit the questionnaire once.
     */
    private var shouldSubmitQuestionnaire = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation arguments are handed to the view model inside a lifecycleScope coroutine,
        // so the work is cancelled if the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
    }

    private val canSkipQuestionObserver = Observer<Boolean> {
        if (it) {
            btnSkip.isEnabled = true
            btnSkip.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
            // buttons do not shift between questions.
            btnSkip.visibility = View.INVISIBLE
            btnSkip.isEnabled = false
        }
    }

    private val onNextClickResultObserver = Observer<ValidateQuestionResult> {
        when (it) {
            is ValidateQuestionResult.NavigateToNextQuestion -> {
                // Advances one page. onPageChangeCallback then updates the progress bar.
                vpQuestions.currentItem = vpQuestions.currentItem + 1
            }
            is ValidateQuestionResult.NotAnsweredQuestion -> {
                Toast.makeText(requireContext(), R.string.please_answer_the_question_first, Toast.LENGTH_SHORT).show()
            }
            is ValidateQuestionResult.Submit -> {
                // The Submit result is kept in nextClickResult.
                // handleSubmitQuestionnaireDeliveryDetailsResult reads it again later to get the
                // answers.
                viewModel.navigateToPreferredTreatment(args.symptomId)
            }
            is ValidateQuestionResult.CompleteUserRegistration -> {
                shouldSubmitQuestionnaire = true
                viewModel.showScanningDialog()
            }
            else -> {}
        }
    }

    /**
     * A null symptom or a null question list leaves the pager unchanged.
     */
    private val onSymptomReadyObserver = Observer<Symptom?> {
        it?.questions?.let { list ->
            progressBarQuestionnaire.max = list.size
            vpQuestions.adapter = QuestionsPagerAdapter(this, list.toMutableList())
            // Swiping is disabled, so pages only change through the buttons, and Next always goes
            // through validation first.
            vpQuestions.isUserInputEnabled = false
        }
    }

    /**
     * A null result means the submission failed, and the run block shows a toast. Otherwise
     * analytics are logged, the result is published, and one follow-up call is made.
     */
    private val onSubmitQuestionnaireObserver = Observer<PatientResponseResult?> {
        it?.let { result ->
            viewModel.symptom.value?.let {
                context?.let { context ->
                    if (it.id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID) logFacebookSubmitApplicationEvent(
                        context,
                        "Erectile dysfunction (ED)"
                    )
                    // A missing cost is logged as 0 and a missing currency falls back to a string
                    // resource. The same defaults are repeated in the later analytics calls.
                    logFacebookPurchaseEvent(
                        context,
                        result.cost ?: 0f,
                        result.currency ?: getString(R.string.kuwait_currency_code)
                    )
                    logFacebookSubscribeEvent(
                        context,
                        result.appointmentId,
                        result.currency ?: getString(R.string.kuwait_currency_code)
                    )
                }

                if (it.id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID) {
                    logFirebaseSubmittedMensHealthRequestEvent()
                }
                logFirebasePurchaseEvent(
                    result.appointmentId,
                    result.currency ?: getString(R.string.kuwait_currency_code),
                    result.cost ?: 0f
                )
                logFirebaseSubmitApplicationEvent(it.name)
                Timber.i ("Log-event SubmitApplicationEvent $it")
            }
            // Published under a literal request key. If the symptom is not loaded, the name falls
            // back to "" and the id to -1.
            setFragmentResult(
                requestKey = "SUBMIT_QUESTIONNAIRE_REQUEST_KEY",
                result = bundleOf(
                    "SUBMIT_QUESTIONNAIRE_SYMPTOM_NAME_KEY" to (viewModel.symptom.value?.name
                        ?: ""),
                    "SUBMIT_QUESTIONNAIRE_SYMPTOM_ID_KEY" to (viewModel.symptom.value?.id ?: -1),
                    "SUBMIT_QUESTIONNAIRE_APPOINTMENT_ID_KEY" to result.appointmentId
                )

            )

            // For example, with a plan id of -1 (absent from the bundle) and a variant id of 5,
            // preferences are saved. With both ids at 0 or -1, an appointment is created instead.
            if ((treatmentPlanId != 0 && treatmentPlanId != -1) ||
                (treatmentVariantId != 0 && treatmentVariantId != -1)){
                viewModel.saveTreatmentPreferences(result.appointmentId, treatmentVariantId, treatmentPlanId)
            } else {
                viewModel.createAppointment(result.appointmentId)
            }
        }?: run {
            Toast.makeText(requireContext(), R.string.failed_to_submit, Toast.LENGTH_SHORT).show()
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Pages are zero-based while progress counts answered steps. With 5 questions, page
            // index 2 shows progress 3 of max 5.
            progressBarQuestionnaire.progress = position + 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindLoading(viewModel)
        bindClickListeners()
        // Copies each user update into the shared view model so the question pages can use the
        // profile.
        userViewModel.user.observe(viewLifecycleOwner) {
            symptomQuestionnaireSharedViewModel.setUser(it.first)
        }
        viewModel.symptom.observe(viewLifecycleOwner, onSymptomReadyObserver)
        symptomQuestionnaireSharedViewModel.canSkipQuestion.observe(viewLifecycleOwner, canSkipQuestionObserver)
        symptomQuestionnaireSharedViewModel.nextClickResult.observe(viewLifecycleOwner, onNextClickResultObserver)
        viewModel.submitQuestionnaire.observe(viewLifecycleOwner, onSubmitQuestionnaireObserver)
        // Observed with an empty body, only so that the LiveData has an active observer while the
        // view exists.
        viewModel.treatmentPreferences.observe(viewLifecycleOwner) {
            /**
             * do nothing
             */
        }

        vpQuestions.registerOnPageChangeCallback(onPageChangeCallback)

        // The listener is bound to the fragment's lifecycle. The delivery-details result it waits
        // for is what leads to the questionnaire submission.
        setFragmentResultListener(
            requestKey = SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY,
            listener = this@SymptomQuestionnaireFragment::handleSubmitQuestionnaireDeliveryDetailsResult
        )

        userViewModel.user.observe(viewLifecycleOwner){
            // Users without a birth date are skipped and the pending flag stays set, so a later
            // update that does have a birth date can still trigger the submission.
            if(it.first.birthDate.isNullOrBlank()) return@observe


            /**
             *  after complete user registration by filling his birth date
             *  we should automatically submit the questionnaire
             */
            if(shouldSubmitQuestionnaire){
                // Cleared before submitting, so repeated user emissions do not submit twice.
                shouldSubmitQuestionnaire = false
                symptomQuestionnaireSharedViewModel.submitQuestionnaireAfterCompleteRegistration()
            }

        }
        // Both of these are observed with safeObserve, while the error event below uses plain
        // observe.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) { direction ->
            findNavController().navigate(direction)
        }
        viewModel.showScanningEvent.safeObserve(viewLifecycleOwner){
            // Skipped if the fragment is detached. Confirming the dialog opens the user details
            // screen through the view model.
            context?.let { safeContext ->
                showWithoutTitleAlert(
                    context = safeContext,
                    message = getString(R.string.scan_biometric_and_civil_id),
                    approveButtonText = R.string.scan_your_id_card,
                    onYesSelected = { viewModel.openUserDetail() }
                )
            }
        }
        viewModel.showSubmitQuestionnaireErrorEvent.observe(viewLifecycleOwner) {
            showErrorAlert(it)
        }

    }

    private fun showErrorAlert(errorMessage: String) {
        // Posted to the UI thread and guarded against a missing activity, so it can be called from
        // any thread while the fragment might be detached.
        activity?.runOnUiThread {
            activity?.let { it1 -> it1.alertOk(R.string.note, errorMessage) }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener("SUBMIT_QUESTIONNAIRE_REQUEST_KEY")
    }

    override fun onDestroyView() {
        // Unregistered before the view is torn down, because the callback writes to the progress
        // bar that belongs to this view.
        vpQuestions.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroyView()
    }

    private fun showSelectedDeliverAddressFragment() {
        findNavController().navigate(
            R.id.action_symptomsQuestionnaireFragment_to_deliveryDetailsFragment
        )
    }

    private fun setupToolbar() {
        toolbar.apply {
            val navController = findNavController()
            // Built from the whole graph with no drawer layout. The fallback listener returns
            // false, so up navigation does nothing extra when the controller cannot go back.
            val appBarConfig = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            setupWithNavController(navController, appBarConfig)
            // Clears the toolbar title right after the navigation setup.
            title = null
        }
    }

    private fun bindClickListeners() {
        btnNext.setOnClickListener {
            // Passes -1 as the question count while the symptom is not loaded yet. The shared view
            // model decides what that means.
            symptomQuestionnaireSharedViewModel.onNextClicked(
                viewModel.symptom.value?.questions?.size ?: -1,
                vpQuestions.currentItem
            )
        }

        btnPrevious.setOnClickListener {
            vpQuestions.currentItem = vpQuestions.currentItem - 1
        }

        btnSkip.setOnClickListener {
            symptomQuestionnaireSharedViewModel.onSkipClicked(
                viewModel.symptom.value?.questions?.size ?: -1,
                vpQuestions.currentItem
            )
        }
    }
    /**
     * Only SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY is handled. Missing entries default to
     * -1 for the ids and "" for the slots.
     */
    internal fun handleSubmitQuestionnaireDeliveryDetailsResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY -> {
                val addressId = result.getInt(ADDRESS_ID_KEY, -1)
                val firstSelectedSlot = result.getString(SELECTED_START_TIME_SLOT_KEY, "")
                val lastSelectedSlot = result.getString(SELECTED_END_TIME_SLOT_KEY, "")
                val nextClickResult = symptomQuestionnaireSharedViewModel.nextClickResult.value
                // These are stored before submitting, because the submit observer reads them once
                // the submission result arrives.
                treatmentVariantId = result.getInt(TREATMENT_VARIANT_ID, -1)
                treatmentPlanId = result.getInt(TREATMENT_PLAN_ID, -1)
                // Submits only if the last validation result was Submit. Otherwise the delivery
                // details are dropped, though the treatment ids above are still updated.
                if (nextClickResult is ValidateQuestionResult.Submit)
                    viewModel.submitQuestionnaire(
                        userAnswersNodes = (nextClickResult as ValidateQuestionResult.Submit).userAnswersNodes,
                        addressId,
                        firstSelectedSlot,
                        lastSelectedSlot
                    )
            }

        }
    }

    /**
     * These are the keys the sender of the delivery-details result must use. Senders should refer
     * to the constants, not copy their names, because the value of SELECTED_END_TIME_SLOT_KEY
     * differs from its name.
     */
    companion object {
        const val SELECTED_START_TIME_SLOT_KEY = "SELECTED_START_TIME_SLOT_KEY"
        const val SELECTED_END_TIME_SLOT_KEY = "SELECTED_END_KEY"
        const val ADDRESS_ID_KEY = "ADDRESS_ID_KEY"
        const val SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY = "SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY"
        const val TREATMENT_VARIANT_ID = "TREATMENT_VARIANT_ID"
        const val TREATMENT_PLAN_ID = "TREATMENT_PLAN_ID"

    }
}
