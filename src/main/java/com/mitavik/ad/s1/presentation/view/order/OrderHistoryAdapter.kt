/*
 * Shows checkout orders in a RecyclerView, one inflated item_order_history row per order. Callers
 * pass a whole new list to updateItems, which refills the adapter's list and redraws every row.
 * onBindViewHolder then fills each row's four text views from the order at that position and sends
 * row taps to the onOrderClick callback given at construction.
 */
package com.mitavik.ad.s1.presentation.view.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.formatDateFromDateString

import kotlin.reflect.KFunction1

class OrderHistoryAdapter(val onOrderClick: (CheckoutOrderModel) -> Unit) : RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder>() {

    var list = mutableListOf<CheckoutOrderModel>()

    /**
     * A null argument empties the list, so no rows show. The same list instance is kept and
     * refilled.
     */
    fun updateItems(items: List<CheckoutOrderModel>?) {
        this.list.clear()
        this.list.addAll(items ?: mutableListOf())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_order_history,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Labels are read from string resources through the row's context, so referenceId 42 shows
        // as "<order label> #42". The next lines show a null date or status as empty text.
        holder.tvOrderId.text = "${holder.tvPrice.context.resources.getString(R.string.order)} #${list[position].referenceId}"
        holder.tvDate.text = formatDateFromDateString(list[position].createdAt) ?: ""
        holder.tvStatus.text = list[position].statusMessage ?: ""
        holder.tvPrice.text = "${holder.tvPrice.context.resources.getString(R.string.total)}: ${list[position].currencyCodeIso} ${list[position].finalAmount}"
        holder.itemView.setOnClickListener { onOrderClick(list[position]) }
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvOrderId = itemView.findViewById<TextView>(R.id.tvOrderId)
        /**
         * tvDate and tvStatus are looked up with ids from tsvb.mitavik.android.R, not the app's
         * own R.
         */
        var tvDate = itemView.findViewById<TextView>(tsvb.mitavik.android.R.id.tvDate)
        var tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        var tvStatus = itemView.findViewById<TextView>(tsvb.mitavik.android.R.id.tvStatus)
    }
}
