/*
 * Shows a list of Summary entries as label and value rows of the item_checkout_summary layout, one
 * row per entry, with each holder looking up its two text views once when inflated.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.Summary

/**
 * list is a var so a caller can replace it; rows only reflect the new list after the RecyclerView
 * is notified.
 */
class CheckoutSummaryAdapter(
    var list:List<Summary>
)
    : RecyclerView.Adapter<CheckoutSummaryAdapter.MyViewHolder>() {
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLabel: TextView =itemView.findViewById(tsvb.mitavik.android.R.id.tvLabel)
        var tvValue: TextView =itemView.findViewById(R.id.tvValue)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkout_summary, parent, false)
        )
    }

    override fun getItemCount(): Int = list.size


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // A null label or valueText is shown as an empty string.
            holder.tvLabel.text=list[position].label?:""
            holder.tvValue.text=list[position].valueText?:""
    }

}
