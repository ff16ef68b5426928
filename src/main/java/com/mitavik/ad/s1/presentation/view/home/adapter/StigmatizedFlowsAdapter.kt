/*
 * Shows stigmatized flows as a RecyclerView of icon-and-title rows. updateItems swaps the
 * adapter's list contents and redraws everything. onBindViewHolder binds the item at each
 * position, starting a Coil load for its icon and setting its name. A tap gives the constructor's
 * callback the full list together with the tapped index.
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
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow

class StigmatizedFlowsAdapter(
    private val clickListener: (List<StigmatizedFlow>, position: Int) -> Unit
) : RecyclerView.Adapter<StigmatizedFlowsAdapter.ViewHolder>() {

    /**
     * This is the single list behind getItemCount, getItem and the click callback, and it is
     * changed in place rather than replaced.
     */
    var list: MutableList<StigmatizedFlow> = mutableListOf()

    fun updateItems(items: List<StigmatizedFlow>?) {
        list.clear()
        // When items is null, the clear above leaves an empty list and the adapter reports zero
        // rows.
        items?.let { list.addAll(it) }

        // Every visible row is rebound, because no item-level diff is computed.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, listener: (position: Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.img_services)
        private val title: TextView = itemView.findViewById(R.id.tv_title)


        init {
            itemView.setOnClickListener {
                // The position is read at tap time so recycled holders report their current row;
                // NO_POSITION means no bound item, so nothing is reported.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener(position)
            }
        }

        fun bind(stigmatizedFlow: StigmatizedFlow) {
            val imageLoader = Coil.imageLoader(image.context)
            val request = ImageRequest.Builder(image.context)
                .data(stigmatizedFlow.icon)
                .target(image)
                .build()

            // The Coil request runs asynchronously, and the title below is set immediately.
            imageLoader.enqueue(request)

            title.text = stigmatizedFlow.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The lambda reads list when tapped, so the callback receives the adapter's current
        // contents.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_service, parent, false)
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

    private fun getItem(position: Int): StigmatizedFlow {
        return list[position]
    }
}
