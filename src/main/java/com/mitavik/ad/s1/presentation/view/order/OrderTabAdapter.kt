/*
 * Renders a list of order status tabs and moves a single selection between them. updateItems
 * replaces the whole list. Binding sets each tab's label, dims unselected tabs and drives their
 * underline from the flag. Its click listener moves isSelected from lastSelectedPosition to the
 * clicked index, rebinds both rows and reports the index through onOrderClick.
 */
package com.mitavik.ad.s1.presentation.view.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.StatusOrderModel
import com.mitavik.ad.s1.extensions.shouldMakeGone

class OrderTabAdapter(
    var lastSelectedPosition: Int,
    val onOrderClick: (Int) -> Unit
) :
    RecyclerView.Adapter<OrderTabAdapter.MyViewHolder>() {
    var list: MutableList<StatusOrderModel> = ArrayList()


    /**
     * Copies the items into the adapter's own list, and a null argument leaves it empty, then
     * redraws every row.
     */
    fun updateItems(items: List<StatusOrderModel>?){
        list.clear()
        items?.let { it1 -> list.addAll(it1) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_order_tab, parent, false)
            )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.pendingButton.text = list[position].displayText.toString()

        holder.itemView.setOnClickListener {
            if (position != RecyclerView.NO_POSITION) {
                // For example, with tab 0 selected and tab 2 clicked, tab 0 is cleared and
                // redrawn, tab 2 is flagged and redrawn, and 2 goes to onOrderClick.
                val previousSelectedPosition = lastSelectedPosition
                list[previousSelectedPosition].isSelected = false
                notifyItemChanged(previousSelectedPosition )
                lastSelectedPosition =  position
                list[position].isSelected = true
                notifyItemChanged(position )
                onOrderClick.invoke(position)
            }
        }


        // Selected tabs are fully opaque and unselected ones half transparent, and the underline
        // gets the negated flag.
        holder.pendingButton.alpha  = if (!list[position].isSelected) { 0.5f }
        else{ 1f }
        holder.pendingLine.shouldMakeGone(list[position].isSelected.not())
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var pendingButton = itemView.findViewById<TextView>(R.id.pendingButton)
        var pendingLine = itemView.findViewById<FrameLayout>(R.id.pendingLine)
    }
}
