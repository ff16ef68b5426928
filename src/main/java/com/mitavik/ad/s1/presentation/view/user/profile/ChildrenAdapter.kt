/*
 * RecyclerView adapter that lists children by full name from an internal mutable list. updateItems
 * replaces the whole list and redraws every row, and a null input leaves the list empty. Each
 * ViewHolder looks up its name TextView once at creation and reuses it on every bind.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.user.Child

class ChildrenAdapter :
    RecyclerView.Adapter<ChildrenAdapter.ViewHolder>() {

    var list: MutableList<Child> = mutableListOf()


    fun updateItems(items: List<Child>?) {
        // Clearing first makes the new items fully replace the old ones rather than being
        // appended.
        list.clear()
        if (items != null) {
            list.addAll(items)
        }
        // A full refresh rather than item-level notifications, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.item_children, parent, false).run {
            ViewHolder(this)
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getItem(position: Int): Child {
        return list[position]
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvChildName: TextView = itemView.findViewById(R.id.tvChildName)

        fun bind(child: Child) {
            // Bind Children
            tvChildName.text = child.firstName + " " + child.lastName

        }
    }
}
