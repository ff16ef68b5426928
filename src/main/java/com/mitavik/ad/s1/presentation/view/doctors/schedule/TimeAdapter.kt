/*
 * Shows a list of time slots as radio-style rows in a RecyclerView, with one row styled as
 * selected. Any change to the list or to selectedPosition redraws every row, and bind works out
 * each row's style by comparing its position with selectedPosition. A click only reports the row's
 * position through onTimeClick, so the caller must set selectedPosition itself. A new list always
 * moves the selection back to the first row, and getSelected returns null when that index has no
 * slot.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot

class TimeAdapter(
    private val onTimeClick: (Int) -> Unit
) : RecyclerView.Adapter<TimeAdapter.ViewHolder>() {

    /**
     * Index of the highlighted row, not range-checked; getSelected returns null for an index
     * outside the list.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var items: List<TimeSlot> = emptyList()
        set(value) {
            // The selection goes back to 0 on every new list, even an empty one, and because the
            // selectedPosition setter also refreshes, this runs two full redraws.
            field = value; selectedPosition = 0; notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_time, parent, false)
        return ViewHolder(view)
    }

    private fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    fun put(slots: List<TimeSlot>?) {
        // A null list becomes empty, so getSelected then returns null.
        items = slots ?: emptyList()
    }

    fun getSelected() = items.getOrNull(selectedPosition)

    inner class ViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The holder's current position is passed on unchanged, including
            // RecyclerView.NO_POSITION (-1) when the holder is not bound to a position.
            itemView.setOnClickListener { onTimeClick(adapterPosition) }
        }

        fun bind(item: TimeSlot) {
            itemView.findViewById<TextView>(R.id.title).text = item.textLine(itemView.context)

            // Both branches set the icon, colour, size and typeface because recycled holders would
            // otherwise keep the previous row's style.
            if (adapterPosition == selectedPosition) {
                itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_radio_checked)
                itemView.findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                itemView.findViewById<TextView>(R.id.title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                itemView.findViewById<TextView>(R.id.title).setTypeface(null, Typeface.BOLD)
            } else {
                itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_radio_unchecked)
                itemView.findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(itemView.context, R.color.textDark))
                itemView.findViewById<TextView>(R.id.title).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                itemView.findViewById<TextView>(R.id.title).setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
