/*
 * Shows a treatment's variants as a single-choice list with radio icons and prices. A tap clears
 * the flag on the previously chosen index, marks the tapped variant selected, rebinds both rows
 * and then reports the index through clickListener, so the flags are already updated when the
 * callback runs. Binding picks the icon and text style from isSelected and fills the price fields,
 * adding a discount when a sale price is set.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.treatment.TreatmentVariants
import com.mitavik.ad.s1.extensions.shouldMakeGone
import java.text.DecimalFormat

class PreferredTreatmentAdapter(
    var list: List<TreatmentVariants>,
    var lastSelectedPosition: Int?,
    val clickListener: (Int) -> Unit,
) : RecyclerView.Adapter<PreferredTreatmentAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvQuantity = itemView.findViewById<TextView>(R.id.tvQuantity)
        var ivRadioButton = itemView.findViewById<ImageView>(R.id.ivRadioButton)
        var tvName = itemView.findViewById<TextView>(R.id.tvName)
        var tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        var tvOfferPrice = itemView.findViewById<TextView>(R.id.tvOfferPrice)
        var tvOffer = itemView.findViewById<TextView>(R.id.tvOffer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_treatment_variants, parent, false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            if (position != RecyclerView.NO_POSITION) {
                if (lastSelectedPosition != null && lastSelectedPosition != -1) {
                    val prevPosition = lastSelectedPosition!!
                    // Skips a stored index that lies past the end of the current list.
                    if (list.size > prevPosition) {
                        list[prevPosition].isSelected = false
                        notifyItemChanged(prevPosition)
                    }
                }
                lastSelectedPosition = position
                list[position].isSelected = true
                notifyItemChanged(position)
                clickListener(position)
            }
        }

        // Selected rows get the checked icon and semi-bold text; other rows are reset explicitly,
        // since recycled views keep the previous row's styling.
        if (list[position].isSelected) {
            holder.ivRadioButton.setImageResource(R.drawable.ic_checked)
            holder.tvName.setTextAppearance(holder.tvName.context,R.style.Text_H5_Dark_SemiBold)
            holder.tvPrice.setTextAppearance(holder.tvName.context,R.style.Text_H5_Dark_SemiBold)

        } else {
            holder.tvName.setTextAppearance(holder.tvName.context,R.style.Text_H5_Black)
            holder.tvPrice.setTextAppearance(holder.tvName.context,R.style.Text_H5_Black)
            holder.ivRadioButton.setImageResource(R.drawable.ic_unchecked)
        }

        holder.tvName.text = list[position].title
        holder.tvQuantity.text = list[position].subtitle
        // A sale price of exactly 0.0 means no offer, so the offer price and percentage views are
        // hidden.
        holder.tvOfferPrice.shouldMakeGone(list[position].salePrice ==0.0)
        holder.tvOffer.shouldMakeGone(list[position].salePrice ==0.0)
        holder.tvPrice.text =   "${list[position].currencyCodeIso} ${list[position].salePrice}"

        if (list[position].salePrice!=0.0) {

            // The discount is (unitPrice - salePrice) / unitPrice * 100 with at most two decimals:
            // unit 200 and sale 150 give "(-25%)", unit 300 and sale 200 give "(-33.33%)".
            holder.tvOffer.text = "(-${DecimalFormat("##.##").format((list[position].unitPrice!!.toDouble() - list[position].salePrice!!)/list[position].unitPrice!! *100)}%)"
            holder.tvOfferPrice.text =   " ${list[position].currencyCodeIso} ${list[position].unitPrice}"


        }else{
            // Without a sale, the unit price replaces the sale price written above.
            holder.tvPrice.text = "${list[position].currencyCodeIso} ${list[position].unitPrice}"

        }

    }


}
