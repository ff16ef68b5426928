/*
 * Shows payment methods as a single-selection list in which each row has a name, an optional
 * image, and a look that depends on whether it is selected. Selection state is kept in two places:
 * each item's isSelected flag and lastSelectedPosition. These must agree, so that a tap clears the
 * flag on the right row. A tap updates both, rebinds the affected rows and then reports the tapped
 * position to clickListener.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo
import com.mitavik.ad.s1.util.getAvatar

import java.util.ArrayList

/**
 * A null lastSelectedPosition means no row is selected yet; otherwise it must be a valid index
 * into list, because the click handler indexes list with it.
 */
class PaymentMethodsAdapter(
    var list: ArrayList<PaymentMethodInfo>,
    var lastSelectedPosition: Int?,
    val clickListener: (Int) -> Unit
) : RecyclerView.Adapter<PaymentMethodsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_payment_method, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvTitle.text = list[position].name
        // An image is requested only when imageUrl is neither null nor the literal text "null".
        if (list[position].imageUrl != "null") {
            list[position].imageUrl.let {
                if (it != null) {
                    holder.ivImage.load(it) {
                        // The same getAvatar(it) result serves as the placeholder while loading
                        // and as the image shown when loading fails.
                        placeholder(getAvatar(it))
                        error(getAvatar(it))
                    }
                }
            }
        }
        // Background, text colour and text style all follow isSelected, so a row changes its look
        // only when notifyItemChanged rebinds it.
        holder.llBackground.setBackgroundResource(
            if (list[position].isSelected) R.drawable.bg_rounded_corners_8_primary else R.drawable.corner_grey_7
        )
        holder.tvTitle.setTextColor(
            ContextCompat.getColor(
                holder.tvTitle.context,
                if (list[position].isSelected) R.color.colorPrimary else R.color.textDark
            )
        )
        holder.tvTitle.setTextAppearance(
            if (list[position].isSelected) R.style.Text_SemiBold else R.style.Text_Regular
        )
        holder.itemView.setOnClickListener {
            // Single selection: deselect the previous item, then select this one
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // Example: with row 2 selected, tapping row 5 clears list[2].isSelected, rebinds row
            // 2, stores 5, flags list[5], rebinds row 5 and calls clickListener(5).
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

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llBackground: LinearLayout = itemView.findViewById(R.id.llBackground)
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

}
