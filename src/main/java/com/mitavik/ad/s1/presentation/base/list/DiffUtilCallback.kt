/*
 * Compares two BaseListItem lists for DiffUtil, treating items with the same viewId as the same
 * item and using equals to decide whether their contents changed.
 */
package com.mitavik.ad.s1.presentation.base.list

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem

class DiffUtilCallback(
  private var oldList: List<BaseListItem>,
  private var newList: List<BaseListItem>
) : DiffUtil.Callback() {

  companion object {
    private const val TAG = "DiffUtilCallback"
  }

  override fun getOldListSize() = oldList.size
  override fun getNewListSize() = newList.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldId = oldList[oldItemPosition].viewId
    val newId = newList[newItemPosition].viewId
    // Integer.hashCode of an int is the int itself, so this compares viewIds directly; any two
    // items sharing a layout count as the same item.
    return Integer.hashCode(oldId) == Integer.hashCode(newId)
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val old = oldList[oldItemPosition]
    val new = newList[newItemPosition]
    Log.d(TAG, "old item: $old new item: $new. Item contents are same: ${old == new}")
    return old == new
  }
}
