/*
 * RecyclerView adapter for home banners. updateItems refills the backing list and redraws every
 * row, and onBindViewHolder fills each row from that list. A row click hands the whole list and
 * the tapped position to the constructor callback. Banner images are queued on Coil's shared
 * loader and load asynchronously.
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
import com.mitavik.ad.s1.domain.models.banners.Banner
import com.mitavik.ad.s1.extensions.shouldMakeGone

class BannersAdapter(
    private val clickListener: (List<Banner>, Int) -> Unit
) :
    RecyclerView.Adapter<BannersAdapter.ViewHolder>() {

    var list = mutableListOf<Banner>()
    /**
     * A null argument empties the list, giving zero rows. The elements are copied in, so the
     * caller's list object is not kept.
     */
    fun updateItems(items: List<Banner>?) {
        list.clear()
        items?.let { list.addAll(it) }
        // A full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, listener: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.img_banner)
        private val title: TextView = itemView.findViewById(R.id.title_banner)
        private val subtitle: TextView = itemView.findViewById(R.id.subtitle_banner)
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // Clicks are dropped while the holder has no adapter position, so the listener
                // never gets NO_POSITION.
                if (position != RecyclerView.NO_POSITION) {
                    listener(position)
                }
            }
        }
        fun bind(item: Banner) {
            val loader = Coil.imageLoader(image.context)
            val request = ImageRequest.Builder(image.context)
                .data(item.icon)
                .target(image)
                .build()
            // enqueue returns at once, and the image is set on the view when loading finishes.
            loader.enqueue(request)

            title.text = item.name
            subtitle.text = item.title

            // The flag is true for a null or blank title such as "  "; the name in the title view
            // does not affect it.
            subtitle.shouldMakeGone(item.title.isNullOrBlank())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
        // The lambda reads list when the click happens, so the callback gets the adapter's own
        // mutable list with its current contents, not a copy.
        return ViewHolder(view) { position ->
            clickListener(list, position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getItem(position: Int) = list[position]
}
