/*
 * Shows banners in a RecyclerView and reports a tapped banner to the caller's callback. The caller
 * replaces the whole contents through updateItems. Each holder reports only the position that was
 * tapped, and the adapter turns that into a banner by reading its own list at that moment. Text is
 * set directly, while the icon is loaded asynchronously by Coil from the banner's icon value.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner

class FlowBannersAdapter(
    private val clickListener: (StigmatizedFlowBanner) -> Unit
) :
    RecyclerView.Adapter<FlowBannersAdapter.ViewHolder>() {
    /**
     * Holds the backing data; any change made here outside updateItems needs a matching notify
     * call, or the shown rows fall out of step.
     */
    var list: MutableList<StigmatizedFlowBanner> = mutableListOf()

    /**
     * Passing null clears the list, so the adapter then shows zero rows, and notifyDataSetChanged
     * redraws every row because no finer change is computed.
     */
    fun updateItems(items: List<StigmatizedFlowBanner>?) {
        list.clear()
        items?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_flow_banner, parent, false)
        // The lambda reads list when the click happens, so a tap on position 2 resolves to
        // whatever banner sits at index 2 after the latest update.
        return ViewHolder(view) { position: Int -> clickListener(list[position]) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getItem(position: Int): StigmatizedFlowBanner {
        return list[position]
    }

    class ViewHolder(itemView: View, listener: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(tsvb.mitavik.android.R.id.tv_name)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val imgIcon: ImageView = itemView.findViewById(R.id.img_banner)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is detached or pending a layout,
                // and the check keeps -1 from being used as a list index.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener(position)
                }
            }
        }

        fun bind(banner: StigmatizedFlowBanner) {
            tvName.text = banner.name

            val title = banner.title
            tvTitle.text = title

            val icon = banner.icon
            // enqueue returns at once, and the image appears in imgIcon only after loading
            // finishes.
            imgIcon.context.imageLoader.enqueue(
                ImageRequest.Builder(imgIcon.context)
                    .data(icon)
                    .target(imgIcon).build()
            )
        }
    }
}
