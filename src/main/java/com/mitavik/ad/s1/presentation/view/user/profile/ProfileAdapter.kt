/*
 * Feeds a list of Item rows to a RecyclerView. Each item picks its own layout and draws itself
 * onto the inflated view.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ProfileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Item> = listOf()

    fun upd(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The layout resource doubles as the view type. onCreateViewHolder can therefore inflate
     * viewType directly, and rows that share a layout reuse each other's views.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].layoutRes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return items[position].render(holder.itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
