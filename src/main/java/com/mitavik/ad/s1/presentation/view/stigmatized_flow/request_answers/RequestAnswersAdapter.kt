/*
 * Shows a fixed list of Questionnaire entries as question and answer rows in a RecyclerView.
 * onCreateViewHolder inflates one row layout per holder, each holder finds its two text views
 * once, and onBindViewHolder fills them from the item at that position. The list is passed in at
 * construction, and no change notifications are sent for it.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.request_answers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.Questionnaire

class RequestAnswersAdapter(
    private val items: List<Questionnaire>,
) : RecyclerView.Adapter<RequestAnswersAdapter.RequestAnswerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestAnswerViewHolder {
        // The parent is passed so the row layout's own layout params apply, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_request_answer, parent, false)
        return RequestAnswerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RequestAnswerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * ViewHolder
     */
    class RequestAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once per holder, so rebinding during scrolling reuses these references instead of
         * searching the row again.
         */
        private val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        private val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)

        fun bind(questionnaire: Questionnaire) {
            tvQuestion.text = questionnaire.question
            tvAnswer.text = questionnaire.answer
        }
    }
}
