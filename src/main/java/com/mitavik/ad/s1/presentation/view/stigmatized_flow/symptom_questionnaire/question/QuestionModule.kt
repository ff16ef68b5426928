/*
 * Registers QuestionViewModel under the QuestionFragment Koin scope, building it from an injected
 * coroutine context provider and the tree node that the fragment passes as a parameter.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.question

import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val questionModule = module {
    scope(named<QuestionFragment>()) {
        viewModel { (currentQuestion: DefaultMutableTreeNode) ->
            QuestionViewModel(
                coroutineContextProvider = get(),
                rootQuestionNode = currentQuestion
            )
        }
    }
}
