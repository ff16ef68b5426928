/*
 * Drives the symptom questionnaire screen by sending the adapter's header and answer clicks to the
 * view model and drawing its question list, the Next button state, alerts and navigation events.
 * The adapter is built in onAttach so that it exists before onViewCreated attaches it to the
 * RecyclerView. The navigation args are passed to the view model inside a coroutine. When the view
 * model confirms, the screen moves either to the providers list or to the urgent summary,
 * depending on hasCombinedPath.
 */
package com.mitavik.ad.s1.presentation.view.questionary

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.hasCombinedPath
import kotlinx.android.synthetic.main.fragment_booking_questionary.*
import kotlinx.android.synthetic.main.fragment_booking_questionary.view.*
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class FragmentQuestionary : BaseFragment(R.layout.fragment_booking_questionary) {
    /**
     * The Koin scope's lifecycleScope is imported under an alias so it does not clash with the
     * AndroidX lifecycleScope used in onViewCreated.
     */
    private val viewModel: QuestionaryViewModel by koinLifecycleScope.inject()
    /**
     * This must be set in onAttach before any code reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ExpandableQuestionAdapter
    val args: FragmentQuestionaryArgs by navArgs()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callbacks only pass the question to the view model, and the list is redrawn later
        // when questionsLd emits.
        adapter = ExpandableQuestionAdapter(
            onHeaderClick = { question ->
                viewModel.onHeaderClick(question)
            },
            onAnswerClick = { question ->
                viewModel.onAnswerClick(question)
            }

        )
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on the fragment's own lifecycleScope, not viewLifecycleOwner's, so it
        // continues if only the view is destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        // The whole graph is passed as the top-level set, and the title is then cleared so no
        // destination label is shown.
        view.toolbar.setupWithNavController(findNavController(),AppBarConfiguration(findNavController().graph,))
        view.toolbar.title = null
        rv_symptoms_questionary.layoutManager =
            LinearLayoutManager(requireContext())
        rv_symptoms_questionary.adapter = adapter

        viewModel.questionsLd.observe(viewLifecycleOwner) { data ->
            adapter.update(data)
        }
        // The event value is ignored, and every emission opens the describe dialog.
        viewModel.showTextInputDlg.observe(viewLifecycleOwner){ _->
            openTextInputDialog()

        }
        // Exactly one of the two Next buttons is visible: true shows btn_next, and false shows
        // btn_next_disabled.
        viewModel.isAllAnswered.observe(viewLifecycleOwner){isAllAnswered ->
            if(isAllAnswered){
                btn_next_disabled.shouldMakeGone(true)
                btn_next.shouldMakeGone(false)
            }
            else{
                btn_next_disabled.shouldMakeGone(false)
                btn_next.shouldMakeGone(true)
            }
        }
        view.btn_next.setOnClickListener {
            viewModel.onNextClicked()
        }
        viewModel.bookEvent.safeObserve(viewLifecycleOwner) {
            // Nothing in this observer turns the button back on, so after a booking event it stays
            // disabled unless the one-second delayed task below has not run yet.
            view.btn_next.isEnabled = false
            // getInt returns 0 for a missing key, so the exception fires only when the arguments
            // bundle itself is null; a null "problem_symptom" books with an empty symptom name.
            viewModel.bookAppointment(arguments?.getInt("person_id") ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int"),(arguments?.get("problem_symptom") as Symptom?)?.name ?: "")

        }
        // This enables the button once, one second after the view is created. The safe call skips
        // it if the synthetic view lookup returns null.
        view.btn_next.postDelayed({
            view.btn_next?.isEnabled = true

        }, 1_000)
        view.btn_close.setOnClickListener {
            // Passing false pops everything above homeFragment and keeps homeFragment itself on
            // the stack.
            findNavController().popBackStack(R.id.homeFragment, false)
        }

        // The emitted pair is destructured into summary and patientAnswers. context?.let skips
        // navigation when the fragment is detached.
        viewModel.confirmedAction.observe(
            viewLifecycleOwner
        ) { (summary, patientAnswers) ->
            context?.let {
                if (hasCombinedPath(requireActivity().application)) {
                    // Combined path → providers list
                    val dir = FragmentQuestionaryDirections
                        .actionSymptomsQuestionaryToProvidersFragment(
                            args.personId,
                            null,
                            null,
                            "urgent",
                            patientAnswers as PatientAnswers
                        )
                    findNavController().navigate(dir)
                } else {
                    // Otherwise → urgent appointment summary
                    findNavController().navigate(
                        R.id.action_questionary_to_urgentAppointmentSummary,
                        bundleOf("summary_data" to summary)
                    )
                }
            }
        }
        // Messages are shown through the activity's alertOk, so they need an attached activity,
        // and requireActivity throws otherwise.
        viewModel.alertAction.observe(viewLifecycleOwner) { msg ->
            requireActivity().alertOk(msg)
        }
    }

    private fun openTextInputDialog() {
        // Navigate to describe dialog with no args
        findNavController().navigate(R.id.action_questionary_to_describeDialog)
    }

}
