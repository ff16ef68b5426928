/*
 * Renders a list of question tree nodes, picking a row layout from each Question's symptom type
 * and writing the user's answers back into those Question objects. getItemViewType returns the
 * layout resource id itself, so onCreateViewHolder inflates viewType directly and picks the
 * matching holder class. onBindViewHolder then dispatches on that holder class. Choice holders
 * pass the node and listener to a nested answers adapter, while the text holder writes typed text
 * straight to userTextAnswer without calling the listener.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.question

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.Question
import com.mitavik.ad.s1.domain.models.stigmatized_flow.symptom_questionnaire.SymptomType
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode

class QuestionAdapter(
    private var questionNodes: List<DefaultMutableTreeNode> = emptyList(),
    private val onAnswerSelectedListener: (DefaultMutableTreeNode) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is kept by reference and every row is rebound, since no per-item change is
     * computed.
     */
    fun setQuestionNodes(nodes: List<DefaultMutableTreeNode>) {
        questionNodes = nodes
        notifyDataSetChanged()
    }

    /**
     * Using the layout id as the view type gives each layout its own recycling pool; an
     * UnknownQuestion throws here, before any holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        val question = questionNodes[position].userObject as Question

        return when (question.symptomType) {
            is SymptomType.SingleChoiceQuestion -> R.layout.item_single_choice_question
            is SymptomType.MultipleChoicesQuestion -> R.layout.item_multiple_choice_question
            is SymptomType.TextQuestion -> R.layout.item_text_question
            is SymptomType.UnknownQuestion -> throw IllegalStateException("Unknown question type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The else branch is reached only if a view type comes from somewhere other than
        // getItemViewType above.
        return when (viewType) {
            R.layout.item_single_choice_question -> {
                val view = inflater.inflate(viewType, parent, false)
                SingleChoiceQuestionViewHolder(view)
            }
            R.layout.item_multiple_choice_question -> {
                val view = inflater.inflate(viewType, parent, false)
                MultipleChoicesQuestionViewHolder(view)
            }
            R.layout.item_text_question -> {
                val view = inflater.inflate(viewType, parent, false)
                TextQuestionViewHolder(view)
            }

            else -> throw IllegalStateException("Unknown question type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = questionNodes[position]
        val questionData = question.userObject as Question

        // There is no else, because every holder here was made by onCreateViewHolder as one of
        // these three classes.
        when (holder) {
            is SingleChoiceQuestionViewHolder -> {
                holder.bind(question, questionData, onAnswerSelectedListener)
            }
            is MultipleChoicesQuestionViewHolder -> {
                holder.bind(question, questionData, onAnswerSelectedListener)
            }
            is TextQuestionViewHolder -> {
                // Only the Question is passed, so text edits change the model but never reach
                // onAnswerSelectedListener.
                holder.bind(questionData)
            }
        }
    }

    override fun getItemCount(): Int {
        return questionNodes.size
    }

    class SingleChoiceQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        private val rvSingleChoice: RecyclerView = itemView.findViewById(R.id.rvSingleChoice)

        fun bind(
            questionNode: DefaultMutableTreeNode,
            question: Question,
            onAnswerSelectedListener: (DefaultMutableTreeNode) -> Unit
        ) {
            tvQuestion.text = question.name
            // A fresh nested adapter is built on every bind, so the answer rows show whatever
            // selection the node's Question holds when the row is rebound.
            rvSingleChoice.adapter = SingleChoiceAnswersAdapter(
                question = questionNode,
                onAnswerSelectedListener = onAnswerSelectedListener
            )
        }
    }

    class MultipleChoicesQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        private val rvMultipleChoices: RecyclerView = itemView.findViewById(R.id.rvMultipleChoices)

        fun bind(
            questionNode: DefaultMutableTreeNode,
            question: Question,
            onAnswerSelectedListener: (DefaultMutableTreeNode) -> Unit
        ) {
            tvQuestion.text = question.name
            rvMultipleChoices.adapter = MultipleChoiceAnswersAdapter(
                question = questionNode,
                onAnswerSelectedListener = onAnswerSelectedListener
            )
        }
    }

    class TextQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        private val etAnswer: TextInputEditText = itemView.findViewById(R.id.etAnswer)
        /**
         * Holds the watcher added in the last bind so the next bind can detach it.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(question: Question) {
            tvQuestion.text = question.name

            // The holder may be rebound to another question; drop the previous question's watcher
            textWatcher?.let { etAnswer.removeTextChangedListener(it) }

            // This runs after the old watcher is removed and before the new one is added, so
            // loading a stored answer fires no watcher; a null answer shows as empty text.
            etAnswer.setText(question.userTextAnswer ?: "")

            val watcher = object : TextWatcher {
                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    // Assigns only when the text differs from the stored value; typing "b" after
                    // "a" gives "ab", which differs from "a" and is stored.
                    if (sequence.toString() != question.userTextAnswer) {
                        question.userTextAnswer = sequence.toString()
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(editable: Editable?) {}
            }
            // Stored before it is attached so that a later bind can always remove it.
            textWatcher = watcher
            etAnswer.addTextChangedListener(watcher)
        }
    }
}
