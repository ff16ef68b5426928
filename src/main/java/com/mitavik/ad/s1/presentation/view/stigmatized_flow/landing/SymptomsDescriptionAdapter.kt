/*
 * Shows fixed strings as a numbered list, with each row's number worked out from its position. The
 * strings are set once in the constructor and there is no way to replace them. Each bind writes
 * the text and the matching number, so a recycled row always shows values for its current
 * position.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R

/**
 * Adapter to Show the List of Symptoms Description
 *
 * @property descriptionList: Symptom Info List to show in the description layout
 *
 */
class SymptomsDescriptionAdapter(private val descriptionList: List<String>) :
    RecyclerView.Adapter<SymptomsDescriptionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_symptom_description,
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position goes along with the text so the row can show its own number.
        holder.bind(getItem(position), position)
    }

    override fun getItemCount() = descriptionList.size

    private fun getItem(position: Int) = descriptionList[position]

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvPointNumber: TextView = itemView.findViewById(R.id.tvPointNumber)
        private val tvPointText: TextView = itemView.findViewById(R.id.tvPointText)

        fun bind(description: String, position: Int) {
            tvPointText.text = description
            // Numbers start at one: position 0 shows "1" and position 2 shows "3".
            tvPointNumber.text = (position + 1).toString()
        }
    }
}
