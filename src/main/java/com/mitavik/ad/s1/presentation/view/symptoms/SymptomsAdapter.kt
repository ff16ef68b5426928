/*
 * Adapter for a vertical list of Symptom rows that reports taps through a callback. updateItems
 * replaces the whole backing list and redraws every row. Each ViewHolder reports only an adapter
 * position, and the adapter resolves that position against its current list at click time. The
 * isUrgent flag, fixed at construction, decides whether inactive symptoms are drawn dimmed.
 */
package com.mitavik.ad.s1.presentation.view.symptoms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.symptoms.Symptom

class SymptomsAdapter(
    private val clickListener: ((Symptom) -> Unit),
    private val isUrgent: Boolean,
) : RecyclerView.Adapter<SymptomsAdapter.ViewHolder>() {

    /**
     * This list is public and mutable. Changing it directly without notifying the adapter leaves
     * the rows out of sync.
     */
    var list: MutableList<Symptom> = mutableListOf()
    /**
     * The existing list is cleared and refilled rather than replaced, so the list property keeps
     * pointing to the same object.
     */
    fun updateItems(items: List<Symptom>?) {
        list.clear()
        if (items != null) list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_picker_urgent_problems,
                parent,
                false
            )
        ) { clickListener.invoke(list[it]) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), isUrgent)
    }

    override fun getItemCount(): Int = list.size

    private fun getItem(position: Int): Symptom = list[position]


    class ViewHolder(itemView: View, listener: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // Positions become NO_POSITION while a holder is being removed or after
                // notifyDataSetChanged until the next layout, and taps then are ignored.
                adapterPosition.takeIf {
                    it != RecyclerView.NO_POSITION
                }?.let {
                    listener.invoke(it)
                }
            }
        }


        private val symptomTitle: TextView =
            itemView.findViewById(R.id.title_urgent_problem_symptom)
        private val iconImage: ImageView =
            itemView.findViewById(R.id.icon_urgent_problem_symptom)

        fun bind(symptom: Symptom, isUrgent: Boolean) {

            // Dimming happens only when active is exactly false and isUrgent is false. For
            // example, active=false with isUrgent=false gives lighter text and a hidden icon,
            // while active=null or isUrgent=true gives normal text and a visible icon. Dimmed rows
            // still respond to taps.
            if (symptom.active == false && !isUrgent) {
                symptomTitle.setTextAppearance(R.style.Text_Body1_Lighter)
                // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned.
                iconImage.visibility = View.INVISIBLE
            } else {
                symptomTitle.setTextAppearance(R.style.Text_Body1)
                iconImage.visibility = View.VISIBLE
            }

            symptomTitle.text = symptom.name
        }


    }
}
