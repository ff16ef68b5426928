/*
 * Shows treatments as rows that expand on tap to reveal a nested variant list driven by
 * PreferredTreatmentAdapter. A row tap flips the treatment's isExpanded flag and rebinds that row.
 * A variant pick comes back through the nested adapter's callback, where lastSelectedPosition
 * keeps the choice inside one treatment: picking in another treatment clears the old treatment's
 * variant flags and redraws all rows. The picked variant is stored in selectedTreatment and sent
 * to clickListener with its treatment index.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.treatment.Treatment
import com.mitavik.ad.s1.domain.models.treatment.TreatmentVariants
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.util.getAvatar

class OtherTreatmentAdapter(
    var list: ArrayList<Treatment>,
    var lastSelectedPosition: Int,
    var selectedChildValue2:Int,
    val clickListener: (Int, TreatmentVariants) -> Unit
) : RecyclerView.Adapter<OtherTreatmentAdapter.MyViewHolder>() {
    /**
     * Variant from the latest pick in any nested list; null until the first pick.
     */
    var selectedTreatment: TreatmentVariants? = null

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivArrow = itemView.findViewById<ImageView>(R.id.ivArrow)
        var imageView = itemView.findViewById<ImageView>(tsvb.mitavik.android.R.id.imageView)
        var tvUsage = itemView.findViewById<TextView>(tsvb.mitavik.android.R.id.tvUsage)
        var rvTreatmentVariants = itemView.findViewById<RecyclerView>(tsvb.mitavik.android.R.id.rvTreatmentVariants)
        var tvTitle = itemView.findViewById<TextView>(tsvb.mitavik.android.R.id.tvTitle)
        var tvAmount = itemView.findViewById<TextView>(tsvb.mitavik.android.R.id.tvAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_other_treatments, parent, false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The listener keeps the position passed to this bind, so taps act on that index until the
        // row is bound again.
        holder.itemView.setOnClickListener {

            if (position != -1) {
                list[position].isExpanded = !list[position].isExpanded
                notifyItemChanged(position)
            }
        }
        if (list[position].isExpanded) {
            holder.rvTreatmentVariants.shouldMakeGone(false)
        } else {
            holder.rvTreatmentVariants.shouldMakeGone(true)
        }
        holder.tvTitle.text = list[position].title
        holder.tvUsage.text = list[position].subtitle
        holder.tvAmount.shouldMakeGone(true)

        // Loads only when the URL is neither null nor the literal text "null"; getAvatar supplies
        // the image shown while loading and on failure.
        if (list[position].imageUrl != "null" && list[position].imageUrl != null) {
            holder.imageView.load(list[position].imageUrl) {
                placeholder(getAvatar(list[position].imageUrl))

                error(getAvatar(list[position].imageUrl))
            }
        }

        // A new nested adapter is built on every bind. Its starting selection is the variant
        // already marked selected in this treatment, so the first click in that list deselects it.
        holder.rvTreatmentVariants.adapter = PreferredTreatmentAdapter(
            list[position].treatmentVariants,
            list[position].treatmentVariants.indexOfFirst { variant -> variant.isSelected == true },
        ) {
            if (lastSelectedPosition != -1) {
                // Example: with treatment 2 holding the choice and a variant picked in treatment
                // 0, every variant of treatment 2 is set unselected and the full refresh rebuilds
                // its nested list unchecked.
                if (position != lastSelectedPosition) {
                    // Clear the selection left in the previously selected treatment
                    for (i in 0 until list[lastSelectedPosition].treatmentVariants.size) {
                        list[lastSelectedPosition].treatmentVariants[i].isSelected = false
                    }
                    notifyDataSetChanged()
                }
            }
            selectedTreatment = list[position].treatmentVariants[it]
            // The nested adapter marks the clicked variant selected before calling back, so this
            // copies true onto the treatment.
            list[position].isSelected = list[position].treatmentVariants[it].isSelected
            lastSelectedPosition = position
            clickListener(position, selectedTreatment!!)
        }

    }


}
