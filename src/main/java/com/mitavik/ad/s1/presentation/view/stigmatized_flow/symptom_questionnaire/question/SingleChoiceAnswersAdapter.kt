/*
 * Shows one question's answers as radio buttons, of which at most one is selected. A click stores
 * that answer as the question's only user answer and passes the node to onAnswerSelectedListener.
 * A selected answer that is describable also shows an optional label and a text field, whose edits
 * are written into its userDescription. Recycled holders drop the text watcher from their previous
 * bind before a new one can be added.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.question

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Answer
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

class SingleChoiceAnswersAdapter(
    private val question: DefaultMutableTreeNode,
    private val answers: List<Answer> = (question.userObject as Question).answers!!,
    private val onAnswerSelectedListener: (DefaultMutableTreeNode) -> Unit
) : RecyclerView.Adapter<SingleChoiceAnswersAdapter.SingleChoiceAnswerViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SingleChoiceAnswerViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice_answer, parent, false)
    )

    override fun onBindViewHolder(
        holder: SingleChoiceAnswerViewHolder,
        position: Int
    ) {
        val answer = answers[position]
        // The selection is the first user answer, or null when nothing has been chosen yet.
        val userAnswer = (question.userObject as Question).userAnswers.getOrNull(0)

        (holder.etDescription.tag as? TextWatcher)?.let { holder.etDescription.removeTextChangedListener(it) }
        // The tag holds the watcher added by an earlier bind of this holder, possibly for another
        // answer; without removing it, text set here would be written into that answer.
        holder.etDescription.tag = null

        holder.radioButton.setOnClickListener {
            // userAnswer is the value read at bind time, and clicking the answer already chosen
            // skips the listener and so any rebuild.
            if(userAnswer == answer) return@setOnClickListener

            (question.userObject as Question).userAnswers = mutableListOf(answer)
            onAnswerSelectedListener(question)
        }

        with(holder.radioButton) {
            text = answer.name

            if (userAnswer?.id == answer.id) {
                if (answer.describable) {
                    if (answer.describableLabel.isNullOrBlank()) {
                        holder.tvDescriptionLabel.visibility = View.GONE
                    } else {
                        holder.tvDescriptionLabel.text = answer.describableLabel
                        holder.tvDescriptionLabel.visibility = View.VISIBLE
                    }

                    // The saved text is restored before the watcher is attached, so restoring it
                    // is not written back.
                    holder.etDescription.setText(answer.userDescription ?: "")
                    holder.tilDescription.visibility = View.VISIBLE

                    val watcher = object : TextWatcher {
                        override fun afterTextChanged(p0: Editable?) {}

                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                            // Writes only when the text differs from the stored description.
                            if (p0.toString() != answer.userDescription) {
                                answer.userDescription = p0.toString()
                            }
                        }

                    }
                    holder.etDescription.addTextChangedListener(watcher)
                    holder.etDescription.tag = watcher
                } else {
                    holder.tvDescriptionLabel.visibility = View.GONE
                    holder.tilDescription.visibility = View.GONE
                }

                isChecked = true

                // The chosen answer is shown in bold and every other answer in regular text.
                setTextAppearance(R.style.Text_Bold)
            } else {
                // Description views are hidden on unselected rows because a recycled holder may
                // still show them from a selected answer.
                holder.tvDescriptionLabel.visibility = View.GONE
                holder.tilDescription.visibility = View.GONE

                isChecked = false

                setTextAppearance(R.style.Text_Regular)
            }

        }
    }

    override fun getItemCount() = answers.size

    class SingleChoiceAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: MaterialRadioButton = itemView.findViewById(R.id.rbtnAnswer)
        val tvDescriptionLabel: TextView = itemView.findViewById(R.id.tvDescriptionLabel)
        val tilDescription: TextInputLayout = itemView.findViewById(R.id.tilDescription)
        val etDescription: TextInputEditText = itemView.findViewById(R.id.etDescription)
    }
}
