/*
 * Lists the possible outcomes of checking a questionnaire answer; only Submit carries data, a map
 * of DefaultMutableTreeNode answers keyed by Int.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

sealed class ValidateQuestionResult {
    object None : ValidateQuestionResult()
    object NavigateToNextQuestion : ValidateQuestionResult()
    object NotAnsweredQuestion : ValidateQuestionResult()

    object CompleteUserRegistration : ValidateQuestionResult()

    data class Submit(val userAnswersNodes: Map<Int, DefaultMutableTreeNode>) :
        ValidateQuestionResult()
}
