/*
 * Shows precautions in a RecyclerView. updateItems replaces the adapter's list and redraws every
 * row. onBindViewHolder passes the item at a position to ViewHolder.bind, which loads the icon
 * through Coil and fills in the name and description. A tap on a row hands the whole list and the
 * tapped index to the constructor's callback.
 */
package com.mitavik.ad.s1.presentation.view.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.precautions.Precaution

class PrecautionsAdapter(
    private val clickListener: (List<Precaution>, position: Int) -> Unit
) : RecyclerView.Adapter<PrecautionsAdapter.ViewHolder>() {

    /**
     * getItemCount, getItem and the click callback all read this one object. updateItems changes
     * it in place rather than replacing it, so a list reference given to the callback earlier sees
     * later updates.
     */
    var list: MutableList<Precaution> = mutableListOf()

    fun updateItems(items: List<Precaution>?) {
        // A null argument leaves the list empty, so the RecyclerView shows zero rows.
        list.clear()
        items?.let { list.addAll(it) }

        // No per-item changes are computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, listener: (position: Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.img_precaution)
        private val title: TextView = itemView.findViewById(R.id.title_precaution)
        private val subTitle: TextView = itemView.findViewById(R.id.subtitle_precaution)


        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder is not tied to an item, for
                // example after notifyDataSetChanged but before the next layout; such taps are
                // dropped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener(position)
            }
        }

        fun bind(precaution: Precaution) {
            val imageLoader = Coil.imageLoader(image.context)
            val request = ImageRequest.Builder(image.context)
                .data(precaution.icon)
                .target(image)
                .build()

            // The icon loads asynchronously into the ImageView, and the text below is set without
            // waiting for it.
            imageLoader.enqueue(request)

            title.text = precaution.name
            subTitle.text = precaution.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_health_precaution, parent, false)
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

    private fun getItem(position: Int): Precaution {
        return list[position]
    }
}
