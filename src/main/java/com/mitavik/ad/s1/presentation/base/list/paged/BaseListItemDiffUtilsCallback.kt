/*
 * Lets list diffing match rows by their layout and data.
 */
package com.mitavik.ad.s1.presentation.base.list.paged

import androidx.recyclerview.widget.DiffUtil
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem

/**
 * Rows are the same row when they have the same layout and data; their contents when equal.
 */
class BaseListItemDiffUtilsCallback : DiffUtil.ItemCallback<BaseListItem>() {

    /**
     * Identity uses the same fields as equals. A row whose data changes is therefore treated as
     * removed and re-added, not updated in place.
     */
    override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean =
        oldItem.viewId == newItem.viewId && oldItem.item == newItem.item

    override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean = oldItem == newItem
}
