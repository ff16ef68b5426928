/*
 * Shows each answer of one multiple-choice question as a checkbox row and keeps that question's
 * userAnswers list in step with taps. The answer list defaults to the Question held in the tree
 * node's userObject, and the selection lives in that same Question. Binding reads it to set each
 * row's checked state and text style. A click adds or removes the answer there and then passes the
 * whole question node to the listener. The adapter never notifies RecyclerView of changes itself.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.question

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Answer
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

/**
 * The default for answers needs userObject to be a Question, or the cast throws; a null answers
 * list throws at construction.
 */
class MultipleChoiceAnswersAdapter(
    private val question: DefaultMutableTreeNode,
    private val answers: List<Answer> = (question.userObject as Question).answers!!,
    private val onAnswerSelectedListener: (DefaultMutableTreeNode) -> Unit
) : RecyclerView.Adapter<MultipleChoiceAnswersAdapter.SingleChoiceAnswerViewHolder>() {

    class SingleChoiceAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated item layout's root must itself be a MaterialCheckBox, or this cast throws
         * when the holder is created.
         */
        val checkBox: MaterialCheckBox = itemView as MaterialCheckBox
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChoiceAnswerViewHolder {
        return SingleChoiceAnswerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multiple_choice_answer, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SingleChoiceAnswerViewHolder, position: Int) {
        val answer = answers[position]

        // This is the same list the click handler changes, so later binds see the taps already
        // made.
        val userAnswers = (question.userObject as Question).userAnswers

        // Toggles the answer in the user's selection and reports the question node
        holder.itemView.setOnClickListener {
            // Toggle by equality: with userAnswers [A, B], tapping B finds index 1 and leaves [A],
            // and tapping C appends it to give [A, B, C].
            val userAnswerIndex = userAnswers.indexOf(answer)

            if (userAnswerIndex == -1) {
                userAnswers.add(answer)
            } else {
                userAnswers.removeAt(userAnswerIndex)
            }

            onAnswerSelectedListener(question)
        }

        holder.checkBox.text = answer.name

        // Both branches set the checked state and style because a recycled holder still shows the
        // previous row's values.
        if (userAnswers.contains(answer)) {
            holder.checkBox.isChecked = true
            holder.checkBox.setTextAppearance(R.style.DefaultMaterialCheckBoxBold)
        } else {
            holder.checkBox.isChecked = false
            holder.checkBox.setTextAppearance(R.style.DefaultMaterialCheckBox)
        }
    }

    override fun getItemCount(): Int {
        return answers.size
    }
}
