/*
 * Backs a RecyclerView list that mixes header rows and clickable provider rows. Assigning items
 * triggers a full rebind. getItemViewType maps each entry's sealed subtype to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the entry to that
 * holder's render. Each holder casts the entry back to the subtype it expects, so getItemViewType
 * and onCreateViewHolder must stay in agreement. Taps on provider rows report the tapped item
 * through onProviderClick.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.mikhaellopez.circularimageview.CircularImageView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.util.getAvatar

class ProvidersAdapter(
    private val onProviderClick: (ProviderViewItem.ProviderItem) -> Unit
) : RecyclerView.Adapter<ProvidersAdapter.ItemViewHolder>() {

    /**
     * Being sealed lets the when in getItemViewType stay exhaustive without an else branch.
     */
    sealed class ProviderViewItem {
        class ProviderItem(
            val id: Int,
            val title: String,
            val specialty: String?,
            val expertise: String,
            val picture: String,
            val gender: String?
        ) : ProviderViewItem()
        class ProvidersHeader(val title: String) : ProviderViewItem()
    }

    var items: List<ProviderViewItem> = listOf()
        set(value) {
            field = value
            // Redraws every row on each assignment, with no per-item change animations.
            notifyDataSetChanged()
        }

    /**
     * Negative values, used only to tell the two holder kinds apart inside this adapter.
     */
    private val HEADER_ITEM = -1
    private val PROVIDER_ITEM = -2

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ProviderViewItem.ProvidersHeader -> {
                HEADER_ITEM
            }
            is ProviderViewItem.ProviderItem -> {
                PROVIDER_ITEM
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            HEADER_ITEM -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_provider_title, parent, false)
                HeaderViewHolder(view)
            }
            PROVIDER_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_provider, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_provider, parent, false)
                ViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.render(items[position])
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun render(item: ProviderViewItem)
    }

    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // Ignores taps that arrive while the holder is detached or its position is pending
                // after a data change.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onProviderClick.invoke(items[position] as ProviderViewItem.ProviderItem)
            }
        }

        override fun render(item: ProviderViewItem) {
            item as ProviderViewItem.ProviderItem

            itemView.findViewById<TextView>(R.id.title).text = item.title
            itemView.findViewById<TextView>(R.id.subTitle).text = item.expertise

            // Visibility follows specialty rather than the expertise text shown, so a null or
            // blank specialty hides the subtitle.
            itemView.findViewById<TextView>(R.id.subTitle).visibility =
                if (item.specialty.isNullOrBlank()) View.GONE else View.VISIBLE


            val pictureView = itemView.findViewById<CircularImageView>(R.id.photo)
            pictureView.load(item.picture) {
                // Disables hardware bitmaps for this request, and the drawable getAvatar returns
                // for the gender is shown while loading and on failure.
                allowHardware(false)
                placeholder(getAvatar(item.gender))
                error(getAvatar(item.gender))
            }
        }
    }

    inner class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {

        override fun render(item: ProviderViewItem) {
            item as ProviderViewItem.ProvidersHeader
            itemView.findViewById<TextView>(R.id.specialtyText).text = item.title
        }
    }
}
