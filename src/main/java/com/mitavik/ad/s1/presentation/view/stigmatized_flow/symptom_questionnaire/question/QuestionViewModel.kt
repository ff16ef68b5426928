/*
 * Keeps a tree of questions, where each node's children are the follow-up questions of the answers
 * chosen on it, and publishes the whole tree as a flat list. Construction runs onAnswerSelected on
 * the root node, and the view calls it again whenever an answer changes. Each call, on the IO
 * context, rebuilds the changed node's subtree with addChildren, flattens the tree from its root
 * with getAllNodes and posts the result to questions.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Answer
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.launch

class QuestionViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val rootQuestionNode: DefaultMutableTreeNode
) : BaseViewModel<Any>(coroutineContextProvider) {

    /**
     * Starts as an empty list, so observers get a value before the first rebuild is posted.
     */
    private val questionsMutable = MutableLiveData<List<DefaultMutableTreeNode>>(emptyList())
    val questions: LiveData<List<DefaultMutableTreeNode>> get() = questionsMutable

    init {
        onAnswerSelected(rootQuestionNode)
    }

    fun onAnswerSelected(questionNode: DefaultMutableTreeNode) {
        // The work runs off the main thread, so the result has to go out through postValue rather
        // than setValue.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            addChildren(questionNode)

            // Flattening starts from the root of the whole tree rather than from questionNode, so
            // the list keeps every question, not just the rebuilt subtree.
            questionsMutable.postValue(
                getAllNodes(rootQuestionNode.root as DefaultMutableTreeNode)
            )
        }
    }

    // Flattens the tree into a list, parents before their children
    private fun getAllNodes(rootNode: DefaultMutableTreeNode): List<DefaultMutableTreeNode> {
        val list = mutableListOf<DefaultMutableTreeNode>()

        list.add(rootNode)

        // Leaves are added directly and inner nodes through recursion, so the root A with children
        // B (which has child C) and D gives [A, B, C, D].
        if (rootNode.isLeaf.not()) {
            rootNode.children.forEach {
                // Children of any other node type are skipped, along with their subtrees.
                if (it is DefaultMutableTreeNode) {
                    if (it.isLeaf) {
                        list.add(it)
                    } else {
                        list.addAll(getAllNodes(it))
                    }
                }
            }
        }

        return list
    }

    /**
     * Rebuilds target's subtree from its current userAnswers, recursing so that follow-ups whose
     * own answers are already set get expanded as well.
     */
    private fun addChildren(target: DefaultMutableTreeNode) {
        val userAnswers = (target.userObject as Question).userAnswers

        // Old children go first, so changing an answer drops the follow-ups of the previous answer
        // instead of adding to them.
        if (target.childCount > 0) {
            target.removeAllChildren()
        }

        // With nothing answered, target is left as a leaf.
        if (userAnswers.isNullOrEmpty()) return

        userAnswers.forEach {
            it.questions?.let { questions ->
                if (questions.isEmpty()) return@forEach

                // Each follow-up's answers are sorted by position in place, in the question's own
                // list, before the follow-up becomes a node.
                questions.forEach { question ->
                    question.answers?.let { answers ->
                        if (answers.size > 1) {
                            (answers as MutableList<Answer>).sortBy { answer -> answer.position }
                        }
                    }

                    val userObject = DefaultMutableTreeNode(question)
                    addChildren(userObject)
                    target.add(userObject)
                }
            }
        }
    }

}
