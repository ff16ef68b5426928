/*
 * Shows a fixed list of ListableItem titles, drawing the row at selectedPosition fully opaque and
 * dimming every other row. Clicks only report the row's position to onOptionClick, so the caller
 * must set selectedPosition itself, which then redraws all rows.
 */
package com.mitavik.ad.s1.presentation.base.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R

class PickerAdapter(
  private val items: List<ListableItem>,
  private val onOptionClick: (Int) -> Unit
) : RecyclerView.Adapter<PickerAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val layout = R.layout.item_picker
    val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)

    return ViewHolder(view)
  }

  private fun getItem(position: Int): ListableItem {
    return items[position]
  }

  override fun getItemCount(): Int {
    return items.size
  }

  val selected: ListableItem?
    get() = items.getOrNull(selectedPosition)

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(items[position])
  }

  var selectedPosition = 0
    set(value) {
      field = value
      // Redraws every row because both the old and the new selected rows change alpha.
      notifyDataSetChanged()
    }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
      itemView.setOnClickListener{
        // adapterPosition can be RecyclerView.NO_POSITION, which is -1, while the row is being
        // removed, and that value is passed on.
        onOptionClick(adapterPosition)
      }
    }

    fun bind(item: ListableItem) {
      itemView.findViewById<TextView>(R.id.title).text = item.title
      // For example, with selectedPosition 2, row 2 gets alpha 1 and all other rows get 0.4.
      if(adapterPosition == selectedPosition) {
        itemView.findViewById<TextView>(R.id.title).alpha = 1f
      } else{
        itemView.findViewById<TextView>(R.id.title).alpha = 0.4f
      }
    }
  }
}
