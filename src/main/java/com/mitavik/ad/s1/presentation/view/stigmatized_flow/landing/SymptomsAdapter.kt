/*
 * Shows a tappable list of symptoms, each row with a name and an icon that Coil loads into the
 * row's image view. updateItems replaces the whole backing list and redraws every row.
 * getItemViewType returns a layout id, and onCreateViewHolder inflates that id directly. A tap
 * reports the row's position from the ViewHolder, and the adapter turns it back into a Symptom for
 * clickListener.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom

class SymptomsAdapter(
    private val clickListener: (Symptom) -> Unit,
) : RecyclerView.Adapter<SymptomsAdapter.ViewHolder>() {

    /**
     * Only updateItems tells the adapter the data changed; editing this list directly leaves the
     * rows as they were until the next notify.
     */
    var list: MutableList<Symptom> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<Symptom>?) {
        list.run {
            clear()
            items?.let { addAll(items) }
            // To trigger onBindViewHolder()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_symptom, R.layout.item_symptom_full_width ->
                ViewHolder(itemView.inflate(viewType, parent, false)) {
                    // The symptom is looked up when the tap happens, so a tap after updateItems
                    // reports the item now at that position.
                    clickListener(list[it])
                }

            else -> throw Exception("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        // With exactly one symptom, that single row uses the full-width layout; with two or more,
        // every row uses the regular layout.
        return if (list.size == 1) R.layout.item_symptom_full_width
        else R.layout.item_symptom
    }

    private fun getItem(position: Int) = list[position]

    class ViewHolder(itemView: View, listener: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle: TextView = itemView.findViewById(coil.base.R.id.title)
        private val imgIcon: ImageView = itemView.findViewById(R.id.img_icon)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is removed or waiting for layout, and
                // such taps are ignored.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    listener(adapterPosition)
            }
        }

        fun bind(symptom: Symptom) {
            tvTitle.text = symptom.name
            val symptomIcon = symptom.icon
            // The icon value goes to Coil as it is, and the loaded image lands in this row's image
            // view.
            imgIcon.context.imageLoader.enqueue(
                ImageRequest.Builder(imgIcon.context).data(
                    symptomIcon
                ).target(imgIcon).build()
            )
        }
    }
}
