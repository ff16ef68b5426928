/*
 * Lists children by full name and age. updateItems replaces the whole list and redraws every row.
 * Each row's tap passes the adapter's current list and the tapped position to clickListener.
 */
package com.mitavik.ad.s1.presentation.view.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.user.Child
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.util.getString
import com.mitavik.ad.s1.util.lang.LangHelper

class ChildrenAdapter(
        private val clickListener: (List<Child>, Int) -> Unit,
) : RecyclerView.Adapter<ChildrenAdapter.ViewHolder>() {

    var list: MutableList<Child> = mutableListOf()

    /**
     * Copies items into the adapter's own mutable list; a null argument leaves the list empty, and
     * notifyDataSetChanged redraws all rows.
     */
    fun updateItems(items: List<Child>?) {
        list.clear()
        if (items != null)
            list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_child, parent, false),
                listener = { position -> clickListener.invoke(this.list, position) }
        )
    }

    class ViewHolder(itemView: View, listener: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val childName: TextView = itemView.findViewById(R.id.tv_child_name)
        private val childYears: TextView = itemView.findViewById(R.id.tv_child_years)

        init {
            // Taps are ignored when adapterPosition is NO_POSITION, which occurs while the row is
            // not bound to an adapter position.
            itemView.setOnClickListener {
                (adapterPosition).let { if (it != RecyclerView.NO_POSITION) listener(it) }
            }
        }

        fun bind(child: Child) {
            childName.text = child.getFullName()
            childYears.text = child.getYears()
        }

        private fun Child.getFullName(): String {
            // Fills the concatenated_name string with the first, second and last names, then
            // capitalizes each word.
            return getString(R.string.concatenated_name, firstName, secondName, lastName).capitalizeWords()
        }

        private fun Child.getYears(): String {
            // Returns an empty string when age is null; otherwise it formats age into years_old
            // using the date-format locale of the row's context.
            return age?.let { String.format(LangHelper.getDateFormatLocale(itemView.context), getString(R.string.years_old), it) } ?: ""
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private fun getItem(position: Int) = list[position]

    override fun getItemCount() = list.size
}
