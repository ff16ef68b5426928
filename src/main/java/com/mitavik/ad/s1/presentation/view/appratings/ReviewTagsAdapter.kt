/*
 * Shows rating tags as selectable pill labels and reports selection changes to the owner through
 * `onTagSelection`. `updateItems` replaces the list and reports the first tag that arrives already
 * selected. A tap flips `isSelected` on the tapped `AppRating`, rebinds that row and reports the
 * tag's id with "yes" or "no". The selection state lives on the `AppRating` objects themselves;
 * the adapter keeps no separate set of selected tags.
 */
package com.mitavik.ad.s1.presentation.view.appratings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.AppRating

class ReviewTagsAdapter(
    private val onTagSelection: (id: Int?, isSelect: String) -> Unit
) : RecyclerView.Adapter<ReviewTagsAdapter.ViewHolder>() {
    /**
     * Holds references to the caller's `AppRating` objects, so a tap's toggle of `isSelected` is
     * also visible to whoever supplied them.
     */
    var list = mutableListOf<AppRating>()
    /**
     * Set only in `updateItems`, and to a list index rather than a tag id.
     */
    var selectItem: Int?=null

    /**
     * A null argument leaves the list empty. Only the first preselected tag is reported. For
     * example, if positions 2 and 4 are selected, `selectItem` becomes 2 and the callback gets (2,
     * "no").
     */
    fun updateItems(items: List<AppRating>?) {
        list.clear()
        if (items != null) {
            this.list.addAll(items)
            val chooseItem=list.indexOfFirst { it.isSelected }
            if (chooseItem!=-1) {
                selectItem=chooseItem
                onTagSelection(selectItem,"no")
            }
        }
        // The whole data set is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_rating,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getItem(position: Int): AppRating {
        return list[position]
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvLabel: TextView = itemView.findViewById(tsvb.mitavik.android.R.id.tvLabel)

        fun bind(tag: AppRating) {
            tvLabel.text = tag.content_text
            // A selected tag gets the primary background and white text; an unselected one gets
            // grey on both.
            val bg = if (tag.isSelected) R.drawable.corner_primary_rounded_30 else R.drawable.corner_grey_rounded_30
            val textColor = if (tag.isSelected) R.color.white else R.color.grey

            itemView.setBackgroundResource(bg)
            tvLabel.setTextColor(ContextCompat.getColor(itemView.context, textColor))

            // The position is read when the tap happens, not captured at bind time, so it stays
            // correct after rows shift.
            itemView.setOnClickListener {
                list[absoluteAdapterPosition].isSelected = !list[absoluteAdapterPosition].isSelected
                // When selecting, the owner is told before the row redraws; when deselecting, the
                // row redraws first.
                if (list[absoluteAdapterPosition].isSelected) {
                    onTagSelection(list[absoluteAdapterPosition].id,"yes")
                    notifyItemChanged(absoluteAdapterPosition)

                } else {
                    notifyItemChanged(absoluteAdapterPosition)
                    onTagSelection(list[absoluteAdapterPosition].id,"no")

                }
            }
        }
    }

}
