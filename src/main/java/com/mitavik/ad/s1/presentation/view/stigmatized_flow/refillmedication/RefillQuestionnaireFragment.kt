/*
 * Collects three free-text refill answers, sends them to the view model as a question-to-answer
 * map, and reacts to the outcome of the submission. A confirm tap first checks that every answer
 * field has non-blank text, then calls submitQuestionnaire, and the result comes back through the
 * observed submitQuestionnaire LiveData. A non-null result logs analytics events, publishes the
 * appointment and symptom as a fragment result, and pops back, while a null result shows a failure
 * toast. The navigation args must carry the symptom, because both the events and the fragment
 * result read its name and id.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.refillmedication

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.PatientResponseResult
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.util.logFacebookPurchaseEvent
import com.mitavik.ad.s1.util.logFacebookSubmitApplicationEvent
import com.mitavik.ad.s1.util.logFacebookSubscribeEvent
import com.mitavik.ad.s1.util.logFirebasePurchaseEvent
import com.mitavik.ad.s1.util.logFirebaseSubmitApplicationEvent
import com.mitavik.ad.s1.util.logFirebaseSubmittedMensHealthRequestEvent
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import timber.log.Timber

class RefillQuestionnaireFragment :
    BaseFragment(R.layout.fragment_refill_questionnaire) {
    /**
     * The view model is resolved from the Koin lifecycle scope on first access, and that first
     * access happens in onAttach through bindLoading.
     */
    private val viewModel: RefillQuestionnaireViewModel by koinLifecycleScope.inject()
    private val args: RefillQuestionnaireFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the navigation args to the view model inside the fragment's lifecycle coroutine
        // scope. The launch returns at once, so the rest of onViewCreated does not wait for it.
        lifecycleScope.launch { viewModel.setInputPatams(args) }

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = findNavController()
        // No openable drawer layout is set and the fallback listener returns false, so the
        // toolbar's up button acts only through the navigation graph, and the graph's start
        // destination counts as top-level.
        val appBarConfiguration = AppBarConfiguration
                .Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        toolbar.setupWithNavController(navController, appBarConfiguration)

        requireView().findViewById<MaterialButton>(R.id.btnConfirm).apply {
            setOnClickListener {
                // Blank input is rejected here before any request is made: a field holding only
                // spaces trims to empty and counts as unanswered.
                if (!isAllQuestionAnswered()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_answer_all_question),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
                viewModel.submitQuestionnaire(getQuestionWithAnswers())
            }
        }


        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and registered again with each new view.
        viewModel.submitQuestionnaire.observe(viewLifecycleOwner, onSubmitQuestionnaireObserver)
    }

    private fun isAllQuestionAnswered(): Boolean {
        val answerHealthChanges = requireView()
            .findViewById<TextInputEditText>(R.id.etAnswerHealthChanges)
            .text
            ?.trim()
        val answerSideEffects = requireView()
            .findViewById<TextInputEditText>(R.id.etAnswerSideEffects)
            .text?.trim()
        val answerTaskingMedications = requireView()
            .findViewById<TextInputEditText>(R.id.etAnswerTaskingMedications)
            .text?.trim()

        // Returns true only when all three trimmed answers are non-empty, and a null Editable also
        // counts as unanswered.
        return !answerHealthChanges.isNullOrEmpty() &&
                !answerSideEffects.isNullOrEmpty() &&
                !answerTaskingMedications.isNullOrEmpty()
    }

    /**
     * Keys are the question labels as displayed, so the map holds three entries only while the
     * labels differ; if two labels are equal, the later answer replaces the earlier one.
     */
    private fun getQuestionWithAnswers(): Map<String, String> {
        val questionHealthChanges = requireView()
            .findViewById<TextView>(R.id.tvQuestionHealthChanges).text.toString()
        val answerHealthChanges = requireView()
            .findViewById<TextInputEditText>(R.id.etAnswerHealthChanges)
            .text
        val questionSideEffects = requireView()
            .findViewById<TextView>(R.id.tvQuestionSideEffects).text.toString()
        val answerSideEffects = requireView().findViewById<TextInputEditText>(R.id.etAnswerSideEffects).text
        val questionTaskingMedications = requireView()
            .findViewById<TextView>(R.id.tvQuestionTaskingMedications).text.toString()
        val answerTaskingMedications = requireView()
            .findViewById<TextInputEditText>(R.id.etAnswerTaskingMedications)
            .text


        return mapOf(
            questionHealthChanges to answerHealthChanges?.trim().toString(),
            questionSideEffects to answerSideEffects?.trim().toString(),
            questionTaskingMedications to answerTaskingMedications?.trim().toString(),
        )
    }

    private val onSubmitQuestionnaireObserver = Observer<PatientResponseResult?> {
        // A null result stands for a failed submission and goes to the else branch.
        if (it != null) {
            // The logFacebook* calls need a Context and are skipped when the fragment is detached,
            // while the logFirebase* calls below run either way.
            context?.let { context ->
                // Symptom 148 is additionally tracked as a men's health request
                if (args.symptom.id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID) {
                    logFacebookSubmitApplicationEvent(context, "Erectile dysfunction (ED)")
                }
                // A missing cost is logged as 0f and a missing currency falls back to the
                // kuwait_currency_code string, so a cost of 12 with a null currency logs 12.0f in
                // the fallback code.
                logFacebookPurchaseEvent(
                    context,
                    amount = it.cost?.toFloat() ?: 0f,
                    currency = it.currency ?: getString(R.string.kuwait_currency_code)
                )
                logFacebookSubscribeEvent(
                    context,
                    it.appointmentId, it.currency ?: getString(R.string.kuwait_currency_code)
                )
            }
            if (args.symptom.id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID) {
                logFirebaseSubmittedMensHealthRequestEvent()
            }
            logFirebasePurchaseEvent(
                transactionId = it.appointmentId,
                value = it.cost?.toFloat() ?: 0f,
                currency = it.currency ?: getString(R.string.kuwait_currency_code)
            )

            logFirebaseSubmitApplicationEvent(args.symptom.name)
            Timber.i("Log-event SubmitApplicationEvent ${args.symptom}")

            // The result is set before popping, so a listener registered for
            // SUBMIT_QUESTIONNAIRE_REQUEST_KEY gets it once the destination below is back on
            // screen.
            setQuestionnaireSubmittedResult(it.appointmentId)
            findNavController().popBackStack()
        } else {
            Toast.makeText(
                requireContext(),
                R.string.failed_to_submit,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Packs the symptom name, the symptom id and the returned appointment id under fixed string
     * keys, and any reader must use the same literals.
     */
    private fun setQuestionnaireSubmittedResult(appointmentId: Int) {
        val result = bundleOf(
            "SUBMIT_QUESTIONNAIRE_SYMPTOM_NAME_KEY" to args.symptom.name,
            "SUBMIT_QUESTIONNAIRE_SYMPTOM_ID_KEY" to args.symptom.id,
            "SUBMIT_QUESTIONNAIRE_APPOINTMENT_ID_KEY" to appointmentId,
        )
        setFragmentResult("SUBMIT_QUESTIONNAIRE_REQUEST_KEY", result)
    }
}
