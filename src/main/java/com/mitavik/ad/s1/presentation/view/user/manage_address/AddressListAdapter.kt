/*
 * Shows addresses in a RecyclerView and lets the user select at most one by tapping a row.
 * updateItems replaces the list and restores the selection from the addresses' isSelect flags,
 * reporting the selected id through onAddressSelectionChange. Row taps keep the selectItem index
 * and the isSelect flags on the Address objects in step, and each tap reports the new id or null.
 * The arrow icon sends its row's address and view to onAddressActions.
 */
package com.mitavik.ad.s1.presentation.view.user.manage_address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.extensions.shouldMakeGone

class AddressListAdapter(
    private val onAddressSelectionChange: (addressId: Int?) -> Unit,
    private val onAddressActions: (model: Address, view: View) -> Unit
) :
    RecyclerView.Adapter<AddressListAdapter.ViewHolder>() {

    /**
     * Index into list of the selected row, or null when nothing is selected; it is reset whenever
     * the list is replaced.
     */
    var selectItem: Int? = null


    var list: MutableList<Address> = mutableListOf()
    fun updateItems(items: List<Address>?) {
        list.clear()
        // If items is null or no address is flagged, selectItem stays null and no callback fires.
        selectItem = null
        items?.let {
            list.addAll(it)
            // Only the first flagged address is taken: with flags at indices 1 and 3, selectItem
            // becomes 1.
            val index = list.indexOfFirst { address -> address.isSelect }
            if (index != -1) {
                selectItem = index
                onAddressSelectionChange(list[index].id)
            }
        }

        notifyDataSetChanged()

    }


    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val tvLabel: TextView = itemView.findViewById(tsvb.mitavik.android.R.id.tvAddressLabel)
        private val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        private val tvDefaultAddress: TextView = itemView.findViewById(R.id.tvDefault)
        private val ivArrow: ImageView = itemView.findViewById(R.id.ivArrow)

        fun bind(address: Address) {

            tvLabel.text = address.label
            // The address line is hidden when its display text is empty, and the default badge
            // shows only for the default address.
            shouldMakeGone(tvAddress, (address.displayAddress.isEmpty()))
            tvAddress.text = address.displayAddress
            shouldMakeGone(tvDefaultAddress, !address.isDefault)

            // The position is read when the click happens rather than at bind time, so a moved row
            // passes its current address.
            ivArrow.setOnClickListener {
                onAddressActions.invoke(
                    list[absoluteAdapterPosition],
                    itemView
                )
            }

            itemView.setOnClickListener {

                val position = absoluteAdapterPosition
                // With row 2 selected, tapping row 4 clears and redraws row 2, then selects row 4
                // and reports its id. Tapping the selected row again deselects it and reports
                // null.
                if (selectItem == null || position != selectItem) {

                    selectItem?.let { prevIndex ->
                        list[prevIndex].isSelect = false
                        notifyItemChanged(prevIndex)
                    }

                    selectItem = position

                    list[position].isSelect = true
                    onAddressSelectionChange(list[position].id)
                    notifyItemChanged(position)
                } else {
                    list[position].isSelect = false
                    selectItem = null
                    notifyItemChanged(position)
                    onAddressSelectionChange(null)
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_manage_address, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun getItemCount(): Int = list.size


    private fun getItem(position: Int) = list[position]

}
