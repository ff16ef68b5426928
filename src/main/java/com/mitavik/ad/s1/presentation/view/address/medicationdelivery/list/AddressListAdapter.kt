/*
 * Shows addresses in a RecyclerView where at most one can be chosen, and reports the chosen id, or
 * null when the choice is cleared, through the constructor callback. updateItems replaces the
 * list, takes over the first address already flagged as selected and reports it. After that, row
 * clicks toggle the choice or move it to another row. The selected position lives in selectItem,
 * while each Address's isSelect flag decides how bind draws its row, so the click handler always
 * changes both together.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.extensions.shouldMakeGone

class AddressListAdapter( private val onAddressSelectionChange: (Int?)->Unit): RecyclerView.Adapter<AddressListAdapter.ViewHolder>() {
    var list: MutableList<Address> = mutableListOf()
    /**
     * Position in list of the selected row, or null when none is selected; if several incoming
     * addresses are flagged, only the first is tracked here.
     */
    var selectItem:Int? = null

    /**
     * Passing null leaves an empty list with nothing selected; the callback fires only when a
     * flagged address is found, so clearing never reports null.
     */
    fun updateItems(items: List<Address>?) {
        list.clear()
        selectItem = null
        items?.let {
            list.addAll(it)
            // Find the position of the item where isSelect is true
            val position = list.indexOfFirst { it.isSelect }
            if (position != -1) {
                selectItem = position
                onAddressSelectionChange(list[position].id)
            }
        }

        notifyDataSetChanged()
    }
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        private val radioButtonSelect: RadioButton = itemView.findViewById(R.id.radioButtonSelect)
        private val tvLabel: TextView = itemView.findViewById(tsvb.mitavik.android.R.id.tvAddressLabel)
        private val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        private val tvDefaultAddress: TextView = itemView.findViewById(R.id.tvDefault)

        fun bind(address: Address){

            tvLabel.text = address.label

            tvAddress.shouldMakeGone(address.displayAddress.isEmpty())
            tvAddress.text = address.displayAddress

            tvDefaultAddress.shouldMakeGone(!address.isDefault)

            radioButtonSelect.isChecked = address.isSelect

            // Both branches set a colour, so a recycled view never keeps the highlight of the row
            // it showed before.
            val backgroundColor = if (address.isSelect) R.color.selected_address_bg else android.R.color.transparent
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, backgroundColor))

            itemView.setOnClickListener {
                // A second click on the selected row clears it and reports null; a click on
                // another row first unflags and redraws the old row, so only one row shows as
                // checked.
                if (absoluteAdapterPosition == selectItem) {
                    // The same item is clicked again, so deselect it
                    list[absoluteAdapterPosition].isSelect = false
                    selectItem = null
                    notifyItemChanged(absoluteAdapterPosition) // Refresh this item
                    onAddressSelectionChange(null)

                } else {
                    // Different item is clicked, deselect the previous one
                    if (selectItem != null) {
                        list[selectItem!!].isSelect = false
                        notifyItemChanged(selectItem!!) // Refresh previously selected item
                    }

                    // Select the new item
                    selectItem = absoluteAdapterPosition
                    list[absoluteAdapterPosition].isSelect = true
                    onAddressSelectionChange(list[absoluteAdapterPosition].id)
                    notifyItemChanged(absoluteAdapterPosition) // Refresh newly selected item
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return  list.size
    }
    private fun getItem(position: Int): Address {
        return list[position]
    }

}
