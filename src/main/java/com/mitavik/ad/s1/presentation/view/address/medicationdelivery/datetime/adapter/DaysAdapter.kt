/*
 * Displays calendar days in a RecyclerView and tracks one selected day by index. setData replaces
 * the days and reports the starting position to the listener at once. After that, taps move the
 * selection by flipping isSelected on the old and new CalendarDateModel, redrawing both rows and
 * calling the listener again. Each row's colour, text weight, background and dot come only from
 * the model's isEnable and isSelected flags, so those flags must stay in step with
 * lastSelectedPosition.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.model.CalendarDateModel

/**
 * The listener receives the chosen day and its index, both from setData and from taps on enabled
 * rows.
 */
class DaysAdapter(
    private val listener: (CalendarDateModel, position: Int) -> Unit,
) : RecyclerView.Adapter<DaysAdapter.MyViewHolder>() {

    /**
     * Holds the caller's model objects by reference, so the isSelected changes made on tap show up
     * on those same objects.
     */
    private val list = ArrayList<CalendarDateModel>()
    /**
     * Index into list of the current day; it is null until setData runs, and the click handler
     * reads it to clear the previous row.
     */
    var lastSelectedPosition: Int? = null

    fun setData(calendarList: List<CalendarDateModel>, position: Int) {
        list.clear()
        list.addAll(calendarList)
        lastSelectedPosition = position
        // position must be a valid index into calendarList, so an empty list or an out-of-range
        // index throws here. The listener fires before the rows redraw, and setData does not touch
        // isSelected, so the highlighted row comes from the flags already in calendarList.
        listener.invoke(list[lastSelectedPosition!!], lastSelectedPosition!!)
        notifyDataSetChanged()
    }

    /**
     * Returns null only before the first setData; after that it returns the day at
     * lastSelectedPosition.
     */
    fun getSelectedItem(): CalendarDateModel? =
        if (lastSelectedPosition == null) null else list[lastSelectedPosition!!]

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val tvDayName: TextView = itemView.findViewById(R.id.tv_day)
        private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        private val dotD4: ImageView = itemView.findViewById(tsvb.mitavik.android.R.id.dotD4)
        private val linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)

        fun bind(calendarDate: CalendarDateModel) {
            tvDate.text = calendarDate.calendarDate
            tvDayName.text = calendarDate.calendarDay
            val textColorResId = getTextColorResource(calendarDate)
            tvDate.setTextColor(ContextCompat.getColor(tvDate.context, textColorResId))
            tvDayName.setTextColor(ContextCompat.getColor(tvDate.context, textColorResId))
            // The dot is hidden for disabled days and shown for enabled ones.
            dotD4.shouldMakeGone(!showGreenDot(calendarDate))
            if (calendarDate.isSelected) {
                tvDate.setTextAppearance(R.style.Text_Bold)
                tvDayName.setTextAppearance(R.style.Text_Bold)
            } else {
                tvDate.setTextAppearance(R.style.Text_Regular)
                tvDayName.setTextAppearance(R.style.Text_Regular)
            }
            if (calendarDate.isSelected) linearLayout.setBackgroundResource(R.drawable.bg_rounded_corners_8_primary)
            else linearLayout.setBackgroundColor(Color.TRANSPARENT)
            // The handler is reattached on every bind and reads the position at tap time, so a
            // recycled holder acts on the row it currently shows.
            itemView.setOnClickListener {
                // Taps on disabled days and on the already chosen day do nothing and do not call
                // the listener.
                if (!list[this.absoluteAdapterPosition].isEnable) return@setOnClickListener
                if (this.absoluteAdapterPosition == lastSelectedPosition) return@setOnClickListener
                // Example: with day 2 chosen and day 5 tapped, day 2 loses isSelected and redraws,
                // then day 5 gains it, redraws and is reported as (day 5, 5).
                if (lastSelectedPosition != null) {
                    list[lastSelectedPosition!!].isSelected = false
                    notifyItemChanged(lastSelectedPosition!!)
                }
                lastSelectedPosition = this.absoluteAdapterPosition
                list[lastSelectedPosition!!].isSelected = true
                notifyItemChanged(lastSelectedPosition!!)
                listener.invoke(list[lastSelectedPosition!!], lastSelectedPosition!!)

            }
        }

        /**
         * Disabled wins over selected: a disabled day is drawn in dayDisabled even if isSelected
         * is true; otherwise it is white on the selected background and black elsewhere.
         */
        private fun getTextColorResource(calendarDate: CalendarDateModel): Int {
            return if (!calendarDate.isEnable)
                R.color.dayDisabled
            else if (calendarDate.isSelected)
                R.color.white
            else
                R.color.black
        }

        private fun showGreenDot(calendarDate: CalendarDateModel): Boolean {
            return calendarDate.isEnable
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_delivery_date_day, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
