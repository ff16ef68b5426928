/*
 * RecyclerView adapter that shows a list of symptom strings as numbered rows, inflating one item
 * layout per row and binding the text plus a 1-based row number.
 */
package com.mitavik.ad.s1.presentation.view.emergency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R

class EmergencySymptomsAdapter(val symptoms: List<String>) :
    RecyclerView.Adapter<EmergencySymptomsAdapter.ViewHolder>() {
    /**
     * Starts out pointing to the same list as symptoms, and every count and bind reads it; whoever
     * reassigns it must call the adapter's notify methods so RecyclerView redraws.
     */
    var list = symptoms

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_emergency_symptom, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun getItemCount(): Int = list.size

    private fun getItem(position: Int) = list[position]

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val symptomNumber =
            itemView.findViewById<TextView>(R.id.emergency_number)
        private val symptomTitle = itemView.findViewById<TextView>(R.id.emergency_symptom)
        fun bind(symptom: String, position: Int) {
            symptomTitle.text = symptom
            // The row number is 1-based, so position 0 shows "1" and position 4 shows "5".
            symptomNumber.text = (position + 1).toString()
        }
    }
}
