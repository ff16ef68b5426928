/*
 * Chat list in which each item supplies its own layout and draws itself into the inflated view.
 * New messages are prepended at position 0 and older history is appended at the end. Binding the
 * last row asks the owner for another page.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem

internal class ChatAdapter(
    val pagedCallback: () -> Unit,
    val scrollDownCallback: () -> Unit
) :
    RecyclerView.Adapter<ChatAdapter.BaseViewHolder>() {

    private val listMessages = mutableListOf<BaseListItem>()

    /**
     * `viewType` is the item's `viewId`, used directly as the layout resource to inflate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                viewType,
                parent,
                false
            )
        )

    override fun getItemCount() = listMessages.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.renderItem(listMessages[position])
        // This fires every time the last row is bound, so the owner may get repeated page requests
        // for the same end of the list.
        if (position == listMessages.size - 1)
            pagedCallback()
    }

    override fun getItemViewType(position: Int): Int {
        return listMessages[position].viewId
    }

    fun addMessages(newMessages: List<BaseListItem>) {
        // Prepends to the list, then notifies `scrollDownCallback` after the insert.
        listMessages.addAll(0, newMessages)
        notifyItemRangeInserted(0, newMessages.size)
        scrollDownCallback()
    }

    fun addHistoryMessages(oldMessages: List<BaseListItem>) {
        // Taken before `addAll`, so the inserted range starts at the old size. For example, 20
        // items plus 5 gives positions 20 to 24.
        val positionStart = listMessages.size
        listMessages.addAll(oldMessages)
        notifyItemRangeInserted(positionStart, oldMessages.size)
    }

    inner class BaseViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun renderItem(holderItem: BaseListItem) {
            holderItem.renderView(
                itemView,
                adapterPosition
            )
        }
    }
}
