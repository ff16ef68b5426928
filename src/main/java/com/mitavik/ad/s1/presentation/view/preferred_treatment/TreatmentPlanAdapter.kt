/*
 * Shows a list of TreatmentPlans as single-choice radio rows whose selection lives in each item's
 * isSelected flag. A tap clears the row held in lastSelectedPosition, marks the tapped row,
 * redraws both rows, then passes the index to clickListener. Binding reads isSelected to pick the
 * radio icon and name style, and compares salePrice with 0.0 to choose which price goes where.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.treatment.TreatmentPlans
import com.mitavik.ad.s1.extensions.shouldMakeGone

class TreatmentPlanAdapter(
    var list: List<TreatmentPlans>,
    val clickListener: (Int) -> Unit
) :
    RecyclerView.Adapter<TreatmentPlanAdapter.MyViewHolder>() {
    /**
     * Index of the row chosen by the latest tap; null before any tap, so the first tap has no row
     * to clear.
     */
    var lastSelectedPosition: Int? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_treatment_variants, parent, false)
        )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            if (position != -1) {

                // The old row's flag is cleared and redrawn before the new row is set, and
                // clickListener runs last, after both flags are updated.
                if (lastSelectedPosition != null) {
                    list[lastSelectedPosition!!].isSelected = false
                    notifyItemChanged(lastSelectedPosition!!)
                }
                lastSelectedPosition = position
                list[position].isSelected = true
                notifyItemChanged(position)
                clickListener(position)
            }
        }
        // Selected rows get the checked icon and the semi-bold style; others get the unchecked
        // icon and the plain style.
        if (list[position].isSelected)
        {
            holder.ivRadioButton.setImageResource(R.drawable.ic_checked)
            holder.tvName.setTextAppearance(
                holder.tvName.context,
                R.style.Text_H5_Dark_SemiBold
            )
        }
        else{
            holder.tvName.setTextAppearance(
                holder.tvName.context,
                R.style.Text_H5_Black
            )
            holder.ivRadioButton.setImageResource(R.drawable.ic_unchecked)
        }


        holder.tvName.text = list[position].title
        holder.tvQuantity.text = list[position].subtitle
        shouldMakeGone(holder.tvOfferPrice, list[position].salePrice==0.0)
        // tvOffer is hidden for every row.
        shouldMakeGone(holder.tvOffer, true)
        holder.tvPrice.setTextAppearance(
            holder.tvPrice.context,
            R.style.Text_Price
        )
        // With salePrice 80.0, unitPrice 100.0 and code X, tvPrice shows "X 80.0" and tvOfferPrice
        // shows " X 100.0". With salePrice 0.0, tvPrice is overwritten with "X 100.0" and
        // tvOfferPrice stays hidden.
        holder.tvPrice.text = "${list[position].currencyCodeIso} ${list[position].salePrice}"
        if (list[position].salePrice != 0.0)
            holder.tvOfferPrice.text = " ${list[position].currencyCodeIso} ${list[position].unitPrice}"
        else
            holder.tvPrice.text = "${list[position].currencyCodeIso} ${list[position].unitPrice}"
    }


    /**
     * Looks up the row's six views once, when the holder is created, so binding does not search
     * the layout again.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvQuantity: TextView = itemView.findViewById(R.id.tvQuantity)
        var ivRadioButton: ImageView = itemView.findViewById(R.id.ivRadioButton)
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        var tvOfferPrice: TextView = itemView.findViewById(R.id.tvOfferPrice)
        var tvOffer: TextView = itemView.findViewById(R.id.tvOffer)

    }
}
