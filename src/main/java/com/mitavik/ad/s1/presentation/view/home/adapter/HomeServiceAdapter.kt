/*
 * RecyclerView adapter that shows home service tiles from a list passed in at construction. It has
 * no method to replace that list. Each click maps the row position to its service and passes only
 * that service's type to the callback.
 */
package com.mitavik.ad.s1.presentation.view.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.home.HomeService
import com.mitavik.ad.s1.domain.models.home.HomeServiceType

class HomeServiceAdapter(private val services: List<HomeService>, private val clickListener: (HomeServiceType) -> Unit) :
    RecyclerView.Adapter<HomeServiceAdapter.ViewHolder>() {

    class ViewHolder(itemView: View, listener: (Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val image: ImageView = itemView.findViewById(R.id.img_services)
        private val title: TextView = itemView.findViewById(R.id.tv_title)

        init {
            itemView.setOnClickListener {
                // Clicks on a holder with no position are ignored, so getItem is never called with
                // NO_POSITION.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener(position)
                }
            }
        }

        fun bind(item: HomeService) {
            image.setImageResource(item.iconSource)
            // The icon is tinted white on every bind, whatever colours its drawable has.
            image.setColorFilter(ContextCompat.getColor(image.context, R.color.white))
            title.text = item.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_service, parent, false)
        // The callback receives only the HomeServiceType, so two rows with the same type give the
        // same callback.
        return ViewHolder(view) { position ->
            clickListener(getItem(position).type)
        }
    }

    override fun getItemCount(): Int {
        return services.size
    }

    private fun getItem(position: Int) = services[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
