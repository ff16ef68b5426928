package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.SymptomType
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.ValidateQuestionResult.CompleteUserRegistration
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.ValidateQuestionResult.NavigateToNextQuestion
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.ValidateQuestionResult.NotAnsweredQuestion
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.ValidateQuestionResult.Submit
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode
import com.mitavik.ad.s1.util.SingleLiveEvent

import kotlinx.coroutines.launch

/**
 * Shared across the question pages so answers and the current question outlive each page.
 */
class SymptomQuestionnaireSharedViewModel : ViewModel() {

    private var currentRootQuestionNode: DefaultMutableTreeNode? = null

    /**
     * Root question id to its answered tree; Submit passes this same map.
     */
    private val userAnswers: MutableMap<Int, DefaultMutableTreeNode> = mutableMapOf()

    private var user: User? = null

    val canSkipQuestion = SingleLiveEvent<Boolean>()

    val nextClickResult = SingleLiveEvent<ValidateQuestionResult>()

    fun setUser(user: User) {
        this.user = user
    }

    fun updateCurrentQuestion(questionNode: DefaultMutableTreeNode) {
        viewModelScope.launch {
            canSkipQuestion.postValue(canSkip(questionNode))
        }
    }

    /**
     * Any node of a question tree may be passed; the check starts from its root. A root that is
     * not optional can never be skipped.
     */
    private fun canSkip(node: DefaultMutableTreeNode): Boolean {
        val primaryQuestionNode = node.root as DefaultMutableTreeNode
        // This side effect sets the node onNextClicked validates; until updateCurrentQuestion
        // runs, Next does nothing.
        currentRootQuestionNode = primaryQuestionNode
        val primaryQuestion: Question = primaryQuestionNode.userObject as Question

        // -------------------------------------------------
        // if the primary question is not optional, return false.
        // -------------------------------------------------

        if (!primaryQuestion.optional) return false

        if (!primaryQuestionNode.isLeaf) {

            primaryQuestionNode.children.forEach { child ->
                if (child is DefaultMutableTreeNode) {
                    val parentQuestion = primaryQuestionNode.userObject as Question

                    // -------------------------------------------------
                    // if the parent question is not optional, return false.
                    // -------------------------------------------------

                    if (!parentQuestion.optional) return false

                    // -------------------------------------------------
                    // else check for deep filter nodes recursively.
                    // -------------------------------------------------

                    if (!child.isLeaf)
                        canSkip(child)
                }
            }
        }
        return (primaryQuestionNode.userObject as Question).optional
    }

    fun submitQuestionnaireAfterCompleteRegistration() {
        // A null or blank birth date means registration is incomplete, so that step is asked for
        // before any Submit.
        if (user?.birthDate.isNullOrBlank()) {
            nextClickResult.postValue(CompleteUserRegistration)
        } else {
            nextClickResult.postValue(Submit(userAnswers))
        }
    }

    fun onNextClicked(questionsSize: Int, currentPosition: Int) {
        currentRootQuestionNode?.let { rootNode ->
            viewModelScope.launch {
                if (isQuestionAnswered(rootNode)) {
                    // Stored only after it validates and keyed by the root question id, so
                    // answering the same question again replaces the earlier tree.
                    userAnswers[(rootNode.userObject as Question).id] = rootNode
                    when {
                        // Positions are zero-based: with 5 questions, position 4 is the last.
                        questionsSize - 1 == currentPosition -> {
                            // -------------------------------------------------
                            // if the user has not completed his registration, perform that
                            // else publish the status of submit
                            // -------------------------------------------------

                            if (user?.birthDate.isNullOrBlank()) {
                                nextClickResult.postValue(CompleteUserRegistration)
                            } else {
                                nextClickResult.postValue(Submit(userAnswers))
                            }
                        }

                        else -> {
                            nextClickResult.postValue(NavigateToNextQuestion)
                        }
                    }
                } else {
                    nextClickResult.postValue(NotAnsweredQuestion)
                }
            }
        }
    }

    /**
     * Skipping stores nothing in userAnswers; Submit carries only what was answered before.
     */
    fun onSkipClicked(questionsSize: Int, currentPosition: Int) {
        val isLastQuestion = questionsSize - 1 == currentPosition
        // Comparing with true makes a missing value count as not skippable. The value comes from
        // postValue, so it changes only once the main thread handles the post.
        if (canSkipQuestion.value == true) {
            if (isLastQuestion) {
                // -------------------------------------------------
                // if the user has not completed his registration, perform that
                // else publish the status of submit
                // -------------------------------------------------

                if (user?.birthDate.isNullOrBlank()) {
                    nextClickResult.postValue(CompleteUserRegistration)
                } else {
                    nextClickResult.postValue(Submit(userAnswers))
                }
            } else {
                nextClickResult.postValue(NavigateToNextQuestion)
            }
        }
    }


    /**
     * A leaf counts as answered with a selected choice or, lacking one, a non-blank text answer.
     */
    private fun isQuestionAnswered(node: DefaultMutableTreeNode): Boolean {
        if (!node.isLeaf) {
            // the result of the last child decides
            var answered = true
            node.children.forEach { child ->
                answered = isQuestionAnswered((child as DefaultMutableTreeNode))
            }
            return answered
        } else {
            val question = node.userObject as Question
            var valid = true
            // True when no choice is selected; only then does the text answer decide.
            when (val singleLabel = question.userAnswers.isNullOrEmpty()) {
                true -> {
                    // -------------------------------------------------
                    // check user text answer
                    // -------------------------------------------------
                    valid = !question.userTextAnswer.isNullOrBlank()
                }

                !singleLabel -> {
                    valid = true
                }
                else -> {}
            }
            // A single-choice question whose first choice is describable also needs a non-blank
            // description, whatever the checks above decided.
            valid =
                if (question.symptomType is SymptomType.SingleChoiceQuestion && question.userAnswers?.getOrNull(
                        0
                    )?.describable == true
                ) {
                    !question.userAnswers?.getOrNull(0)?.userDescription.isNullOrBlank()
                } else valid
            return valid
        }
    }
}
