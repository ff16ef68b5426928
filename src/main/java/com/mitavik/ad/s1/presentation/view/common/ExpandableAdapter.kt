/*
 * Shows a flat RecyclerView list that mixes header rows and child rows, using each row's layout
 * resource id as its view type. Callers replace the whole list through upd, which diffs it against
 * the previous list. Header taps go to onSingleClick or onHeaderClick, and active child taps go to
 * onItemClick. The adapter keeps no expansion state of its own: each header's isExpanded flag,
 * supplied by the caller, picks its look.
 */
package com.mitavik.ad.s1.presentation.view.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.mitavik.ad.s1.R

class ExpandableAdapter(
    private val onHeaderClick: (Int) -> Unit,
    private val onItemClick: (Int) -> Unit,
    private val onSingleClick: (Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Starts empty, so the count is 0 until the first upd; upd is the only thing that replaces it.
     */
    private var items: List<ListItem> = listOf()

    fun upd(items: List<ListItem>) {
        // The diff must be computed while this.items still holds the old list. The new list is
        // then assigned before dispatching, so the rebinds it triggers read the new rows. For
        // example, old [H1, H2] and new [H1 expanded, I5, I6, H2] rebinds H1 and H2 and inserts I5
        // and I6.
        val diff = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        this.items = items
        diff.dispatchUpdatesTo(this)
    }

    // Inflates the item views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.item_problem -> {
                val view = inflater.inflate(viewType, parent, false)
                ProblemViewHolder(view)
            }
            R.layout.item_complaint -> {
                val view = inflater.inflate(viewType, parent, false)
                SymptomViewHolder(view)
            }
            else -> {
                // Only reached if getItemViewType starts returning a layout that is not handled
                // here.
                throw Exception("Unknown view type $viewType")
            }
        }

    }

    // Binds each item in the list to its view holder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // These casts rely on getItemViewType mapping each item class to the layout that built the
        // holder.
        when (val item = items[position]) {
            is HeaderViewState -> {
                (holder as ProblemViewHolder).bind(item)
            }
            is ItemViewState -> {
                (holder as SymptomViewHolder).bind(item)
            }
        }
    }

    // Gets the number of items in the list
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This compiles without an else only because these are the sealed class's only subclasses.
        return when (items[position]) {
            is HeaderViewState -> {
                R.layout.item_problem
            }
            is ItemViewState -> {
                R.layout.item_complaint
            }
        }
    }


    inner class ProblemViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(item: HeaderViewState) {
            // The listener is set again on every bind, so a recycled view reports the current
            // item's id.
            itemView.setOnClickListener {
                if (item.isSingle) {
                    onSingleClick(item.id)
                } else {
                    onHeaderClick(item.id)
                }
            }
            // The setTextColor calls below must stay after this, so that they override any color
            // the style sets.
            itemView.findViewById<TextView>(R.id.title_problem)
                .setTextAppearance(R.style.Text_Greeting)
            itemView.findViewById<TextView>(R.id.title_problem).text = item.problemName
            val imgProblem = itemView.findViewById<ImageView>(R.id.img_problem)
            val imageLoader: ImageLoader = Coil.imageLoader(imgProblem.context)
            // The icon loads asynchronously into imgProblem.
            imageLoader.enqueue(
                ImageRequest.Builder(imgProblem.context).data(item.icon).target(imgProblem).build()
            )
            // isSingle is checked first, so a single header never shows the expanded look; the tag
            // is true only for an expanded header.
            if (item.isSingle) {
                itemView.tag = false
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
                itemView.findViewById<TextView>(R.id.title_problem)
                    .setTextColor(ContextCompat.getColor(itemView.context, com.mitavik.ad.s1.R.color.black))
                val drawableEnd =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_icon_next_dark)
                itemView.findViewById<AppCompatImageView>(R.id.icon_next_problem)
                    .setImageDrawable(drawableEnd)
            } else if (item.isExpanded) {
                itemView.tag = true
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
                itemView.findViewById<TextView>(R.id.title_problem)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                itemView.findViewById<AppCompatImageView>(R.id.icon_next_problem)
                    .setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_icon_up))
                itemView.findViewById<AppCompatImageView>(R.id.icon_next_problem).setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))

            } else {
                itemView.tag = false
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.problemBackground))
                itemView.findViewById<TextView>(R.id.title_problem)
                    .setTextColor(ContextCompat.getColor(itemView.context, com.mitavik.ad.s1.R.color.black))
                val drawableEnd =
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_icon_next_small)
                itemView.findViewById<AppCompatImageView>(R.id.icon_next_problem)
                    .setImageDrawable(drawableEnd)
                itemView.findViewById<AppCompatImageView>(R.id.icon_next_problem).setColorFilter(ContextCompat.getColor(itemView.context, R.color.arrowNext))

            }
        }
    }

    inner class SymptomViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(item: ItemViewState) {
            // Active rows get a click listener and a dark arrow. Inactive rows drop the listener
            // so that a recycled view cannot fire a stale id.
            if (item.active) {
                itemView.tag = true
                itemView.setOnClickListener { onItemClick(item.id) }
                itemView.findViewById<TextView>(R.id.title).setTextAppearance(R.style.Text_Body1)
                itemView.findViewById<TextView>(R.id.title).text = item.name
                itemView.findViewById<ImageView>(R.id.icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_icon_next_dark
                        )
                    )
                itemView.findViewById<ImageView>(R.id.icon).setColorFilter(ContextCompat.getColor(itemView.context, R.color.black))
            } else {
                itemView.tag = false
                itemView.setOnClickListener(null)
                itemView.findViewById<TextView>(R.id.title)
                    .setTextAppearance(R.style.Text_Body1_Lighter)
                itemView.findViewById<TextView>(R.id.title).text = item.name
                // The icon is tinted white, the same color as the background set below.
                itemView.findViewById<ImageView>(R.id.icon).setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
            }
            // Both branches end here, so every child row has a white background and an unrotated
            // icon, whatever the recycled view held before.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<ImageView>(R.id.icon).rotation = 0f
        }

    }

    inner class DiffCallback(private val prev: List<ListItem>, private val curr: List<ListItem>) :
        DiffUtil.Callback() {
        override fun getOldListSize() = prev.size

        override fun getNewListSize() = curr.size

        /**
         * Only rows of the same kind with equal ids match, so a header and a child that share an
         * id are treated as different rows.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = prev[oldItemPosition]
            val new = curr[newItemPosition]
            return when {
                old is HeaderViewState && new is HeaderViewState -> {
                    old.id == new.id
                }
                old is ItemViewState && new is ItemViewState -> {
                    old.id == new.id
                }
                else -> false
            }
        }

        /**
         * Returning false means every matched row is rebound on each upd, which picks up expansion
         * and active changes.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false
        /**
         * onBindViewHolder ignores payloads, so this object only marks a change; with the default
         * item animator, a non-null payload rebinds the same holder instead of cross-fading.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
            return Object()
        }
    }
}
