/*
 * Renders saved payment cards in a RecyclerView, masking each number down to the first four bin
 * characters plus the last four digits. Tapping a card moves isDefault from the previously chosen
 * row to the tapped one, redraws both rows and reports the position to clickListener. Card
 * background and text colours follow each item's isSelected and isDefault flags.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentInstrumentModel

class PaymentInstrumentsAdapter(
    var list: ArrayList<PaymentInstrumentModel>,
    var lastSelectedPosition: Int,
    val clickListener: (Int) -> Unit
) : RecyclerView.Adapter<PaymentInstrumentsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_payment_instrument,
            parent, false
        )
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // For bin "123456" and last4 "7890" the text is "1234 XXXX XXXX 7890". A bin shorter than
        // four characters, or any null link in gatewayMeta, throws.
        holder.tvCardNumber.text = list[position].gatewayMeta!!.source!!.bin!!.substring(
            0,
            4
        ) + " XXXX XXXX " + list[position].gatewayMeta!!.source!!.last4

        // Selected cards and unselected default cards get colorPrimary; all other cards are white.
        holder.cardView.setCardBackgroundColor(
            if (!list[position].isSelected)
                holder.cardView.context.resources.getColor(if (!list[position].isDefault!!)
                    R.color.white
                else
                    R.color.colorPrimary)
            else
                holder.cardView.context.resources.getColor(R.color.colorPrimary)
        )

        // Text is white on every primary-coloured card and colorPrimary on white ones, matching
        // the background rule above.
        holder.tvCardNumber.setTextColor(
            ContextCompat.getColor(
                holder.tvCardNumber.context,
                if (list[position].isSelected || list[position].isDefault!!) R.color.white else R.color.colorPrimary
            )
        )

        holder.itemView.setOnClickListener {
            // position is the value captured when the row was bound, not the adapter's live
            // position at click time.
            if (position != RecyclerView.NO_POSITION) {
                // The old row is cleared first so the flag moves to the tapped row. Tapping the
                // already chosen row leaves it true.
                list[lastSelectedPosition].isDefault = false
                notifyItemChanged(lastSelectedPosition)
                lastSelectedPosition = position
                list[lastSelectedPosition].isDefault = true
                notifyItemChanged(lastSelectedPosition)
                clickListener(position)
            }
        }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCardImage = itemView.findViewById<ImageView>(tsvb.mitavik.android.R.id.ivCardImage)
        var tvCardNumber = itemView.findViewById<TextView>(tsvb.mitavik.android.R.id.tvCardNumber)
        var cardView = itemView.findViewById<CardView>(R.id.cardView)
    }
}
