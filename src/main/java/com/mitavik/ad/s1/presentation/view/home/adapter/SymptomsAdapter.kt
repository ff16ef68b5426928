/*
 * Shows symptoms as tappable rows in a RecyclerView. updateItems replaces the list contents and
 * redraws all rows, and ViewHolder.bind sets each row's title from the symptom name. The click
 * listener is attached once per holder and, on a tap, passes the adapter's whole list and the
 * tapped index to the constructor's callback.
 */
package com.mitavik.ad.s1.presentation.view.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.symptoms.Symptom

class SymptomsAdapter(
    private val clickListener: (List<Symptom>, position: Int) -> Unit
) : RecyclerView.Adapter<SymptomsAdapter.ViewHolder>() {

    /**
     * getItemCount, getItem and the click lambda share this list, and updateItems changes it in
     * place.
     */
    var list: MutableList<Symptom> = mutableListOf()

    fun updateItems(items: List<Symptom>?) {
        list.clear()
        // A null argument leaves the list empty, so zero rows are shown.
        items?.let { list.addAll(it) }

        // This redraws all rows, since no item-level change events are sent.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, listener: (position: Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val image: ImageView =
            itemView.findViewById(R.id.img_most_common_problem)
        private val title: TextView =
            itemView.findViewById(R.id.title_most_common_problem)


        init {
            itemView.setOnClickListener {
                // The position is read when tapped; NO_POSITION means the holder has no bound
                // item, so the tap is skipped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener(position)
            }
        }

        fun bind(symptom: Symptom) {
            title.text = symptom.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each holder gets a lambda that reads list at tap time, so the callback sees the
        // adapter's current contents.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_most_common_problems, parent, false)
        ) { position: Int ->
            clickListener(list, position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getItem(position: Int): Symptom {
        return list[position]
    }
}
