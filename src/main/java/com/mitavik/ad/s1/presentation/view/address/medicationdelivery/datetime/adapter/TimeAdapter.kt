/*
 * Lists delivery time slots and keeps one highlighted by index. Assigning items, directly or
 * through put, resets the highlight to the first slot and redraws every row; put also reports that
 * first slot, or null when there are none, to onTimeSlotSelected. Taps move selectedPosition,
 * redraw the old and new rows and report the tapped slot. bind styles a row by comparing its
 * position with selectedPosition.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.repository.address.TimeSlot

class TimeAdapter(private val onTimeSlotSelected: (TimeSlot?) -> Unit) :
    RecyclerView.Adapter<TimeAdapter.ViewHolder>() {
    /**
     * Setting this does not call onTimeSlotSelected; only put and taps do.
     */
    var items = listOf<TimeSlot>()
        set(value) {
            field = value
            selectedPosition = 0
            notifyDataSetChanged()
        }

    /**
     * Stays 0 even for an empty list, which is why getSelected uses getOrNull.
     */
    var selectedPosition = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // NO_POSITION is returned while the holder's row is being removed or not yet laid
                // out, and using it as an index would throw.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Tapping the row that is already selected skips the extra redraw but still
                // reports the slot again.
                if (absoluteAdapterPosition != selectedPosition)
                    notifyItemChanged(selectedPosition)
                selectedPosition = absoluteAdapterPosition
                notifyItemChanged(selectedPosition)
                onTimeSlotSelected(items[absoluteAdapterPosition])
            }
        }

        fun bind(item: TimeSlot) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.textLine()
            // Both branches set colour, text style and background, so a recycled holder keeps none
            // of its previous row's look; passing 0 to setBackgroundResource clears the
            // background.
            if (absoluteAdapterPosition == selectedPosition) {
                itemView.findViewById<TextView>(R.id.tvTitle)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                itemView.findViewById<TextView>(R.id.tvTitle).setTextAppearance(R.style.Text_Medium)
                itemView.setBackgroundResource(R.drawable.bg_gray_rounded_corners)
            } else {
                itemView.findViewById<TextView>(R.id.tvTitle)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.textTitle))
                itemView.findViewById<TextView>(R.id.tvTitle).setTextAppearance(R.style.Text_Regular)
                itemView.setBackgroundResource(0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_delivery_time_slot, parent, false
            )
        )

    override fun getItemCount() = items.size
    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * A null slots list becomes an empty list, and the callback then receives null.
     */
    fun put(slots: List<TimeSlot>?) {
        items = slots ?: listOf()
        onTimeSlotSelected(items.firstOrNull())
    }

    fun getSelected() = items.getOrNull(selectedPosition)
}
