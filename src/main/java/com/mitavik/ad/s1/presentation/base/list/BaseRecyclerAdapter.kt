/*
 * Shows a list of BaseListItem in a RecyclerView, where each item's viewId serves both as its view
 * type and as the layout resource inflated for it, and binding is handed to the item's own
 * renderView. The list changes silently through replaceElements and clearElements, or with
 * animated updates through replaceWithDiffUtil.
 */
package com.mitavik.ad.s1.presentation.base.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem

open class BaseRecyclerAdapter(data: List<BaseListItem> = emptyList()) :
  RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder>() {

  private var dataset = mutableListOf<BaseListItem>()
  /**
   * Returns a copy, so callers cannot change the adapter's list.
   */
  val dataSet: List<BaseListItem> get() = dataset.toList()

  init {
    dataset = data.toMutableList()
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = dataset[position]
    holder.renderItem(item)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder {
    // viewType is the item's viewId from getItemViewType, used directly as a layout resource id.
    val view = LayoutInflater.from(parent.context)
      .inflate(viewType, parent, false)
    return BaseViewHolder(view)
  }

  override fun getItemCount(): Int {
    return dataset.size
  }

  override fun getItemViewType(position: Int): Int {
    return dataset[position].viewId
  }

  fun getItem(position: Int): BaseListItem {
    return dataset[position]
  }

  open inner class BaseViewHolder(
    view: View
  ) : RecyclerView.ViewHolder(view) {

    open fun renderItem(holderItem: BaseListItem) {
      holderItem.renderView(itemView, adapterPosition)
    }

  }

  open fun replaceWithDiffUtil(
    items: List<BaseListItem>,
    enableAnimation: Boolean = true
  ) {
    // The callback holds dataset itself, so the diff must be calculated before replaceElements
    // clears it; otherwise the new list would be compared with itself.
    val diffUtilCallback = DiffUtilCallback(dataset, items)
    val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback, enableAnimation)

    replaceElements(items)
    // Dispatched after the replacement so item counts match the new list.
    diffUtilResult.dispatchUpdatesTo(this)
  }

  fun getItemPosition(item: BaseListItem): Int {
    // Matches by equals and returns -1 when absent.
    return dataset.indexOf(item)
  }
  /**
   * Sends no notification; the caller must notify the adapter or use replaceWithDiffUtil.
   */
  fun replaceElements(newElements: List<BaseListItem>) {
    dataset.clear()
    dataset.addAll(newElements)
  }

  fun clearElements() {
    dataset.clear()
  }

  fun replaceElementByPosition(item: BaseListItem, position: Int) {
    dataset[position] = item
    notifyItemChanged(position)
  }
}
