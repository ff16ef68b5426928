/*
 * Pages BaseListItem rows through PagedListAdapter, inflating each item's viewId as its layout and
 * letting the item render itself, while giving rows that have not loaded yet an empty placeholder
 * view.
 */
package com.mitavik.ad.s1.presentation.base.list.paged

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem

open class BaseRecyclerPageAdapter :
  PagedListAdapter<BaseListItem, BaseRecyclerPageAdapter.BaseViewHolder>(BaseListItemDiffUtilsCallback()) {

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    // Rows not yet loaded return null and are left unbound.
    getItem(position)?.let { holder.renderItem(it) }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder {
    // A view type of 0 only comes from a null item in getItemViewType, so an empty View is used
    // instead of inflating.
    val view = if (viewType == 0) View(parent.context) else LayoutInflater.from(parent.context)
      .inflate(viewType, parent, false)
    return BaseViewHolder(view)
  }

  override fun getItemViewType(position: Int): Int {
    return getItem(position)?.viewId ?: 0
  }

  inner class BaseViewHolder(
    view: View
  ) : RecyclerView.ViewHolder(view) {

    fun renderItem(holderItem: BaseListItem) {
      holderItem.renderView(itemView, adapterPosition)
    }
  }
}
