/*
 * Displays one questionnaire question as a RecyclerView of question nodes and tracks which node is
 * current for the parent screen. The Question comes from the fragment arguments and is wrapped
 * once in a DefaultMutableTreeNode. Koin passes that node to a QuestionViewModel scoped to this
 * fragment, and the same node goes to a view model shared with the parent fragment. Each time the
 * view model's questions emit, the adapter is refilled and the list smooth-scrolls to the first
 * unanswered question. Selecting an answer and resuming the fragment both report the node as
 * current.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.question

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireSharedViewModel
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

import org.koin.androidx.scope.lifecycleScope
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class QuestionFragment : BaseFragment(R.layout.fragment_question) {

    companion object {
        private const val QUESTION_ARGUMENT = "QUESTION"
        /**
         * The question is stored in the arguments Bundle so that questionArgument can read it back
         * with getSerializable.
         */
        fun newInstance(question: Question) = QuestionFragment().apply {
            arguments = bundleOf(QUESTION_ARGUMENT to question)
        }
    }

    /**
     * The argument is read lazily on first use, and this throws if the arguments or the question
     * entry are missing.
     */
    private val questionArgument: Question by lazy {
        arguments?.getSerializable(QUESTION_ARGUMENT) as Question?
            ?: throw IllegalArgumentException("QuestionFragment arguments must has a not null question object")
    }

    /**
     * The owner is the parent fragment, so every QuestionFragment under the same parent gets the
     * same instance, and requireParentFragment throws if there is no parent.
     */
    internal val symptomQuestionnaireSharedViewModel by viewModels<SymptomQuestionnaireSharedViewModel>({
        requireParentFragment()
    })

    /**
     * One node per fragment instance; the view model and the shared view model receive this same
     * object.
     */
    internal val currentQuestion by lazy { DefaultMutableTreeNode(questionArgument) }

    /**
     * This is resolved from the fragment's Koin scope, which matches the scope declared in
     * questionModule, with currentQuestion as its parameter.
     */
    internal val viewModel: QuestionViewModel by lifecycleScope.inject { parametersOf(currentQuestion) }

    private val questionAdapter: QuestionAdapter by lazy {
        // The answer goes to the view model first, then the node is reported to the shared view
        // model.
        QuestionAdapter { question ->
            viewModel.onAnswerSelected(question)
            symptomQuestionnaireSharedViewModel.updateCurrentQuestion(
                currentQuestion
            )
        }
    }

    private val linearSmoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // SNAP_TO_START aligns the target item's top with the list's top instead of
                // scrolling the least distance.
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
    }

    // Scrolls the list to the first question that has neither a selected nor a text answer.
    private val onQuestionsUpdatedObserver = Observer<List<DefaultMutableTreeNode>> { questions ->
        questionAdapter.setQuestionNodes(questions)

        // This gives -1 when every question is answered; for example, if items 0 and 1 have
        // answers and item 2 has none, it gives 2.
        val firstNotAnsweredQuestionPosition = questions.indexOfFirst { question ->
            val questionData = question.userObject as Question
            (questionData.userAnswers.isNullOrEmpty() && questionData.userTextAnswer.isNullOrBlank())
        }

        // This skips both -1 (nothing to scroll to) and 0 (already at the top).
        if (firstNotAnsweredQuestionPosition > 0) {
            Timber.i("Scroll to question at $firstNotAnsweredQuestionPosition")

            // The one scroller object is reused on each emission, so its target is set before each
            // start.
            linearSmoothScroller.targetPosition = firstNotAnsweredQuestionPosition
            requireView().findViewById<RecyclerView>(R.id.rvQuestion).layoutManager?.startSmoothScroll(linearSmoothScroller)
        }

        Timber.i("First not answered question position $firstNotAnsweredQuestionPosition")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvQuestion).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())

            adapter = questionAdapter
        }

        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // and its requireView call always has a view.
        viewModel.questions.observe(viewLifecycleOwner, onQuestionsUpdatedObserver)
    }

    override fun onResume() {
        super.onResume()
        // The node is reported on each resume, not only after an answer.
        symptomQuestionnaireSharedViewModel.updateCurrentQuestion(currentQuestion)
    }
}
