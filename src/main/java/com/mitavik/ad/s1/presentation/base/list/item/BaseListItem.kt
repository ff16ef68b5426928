/*
 * A base for list rows. The adapter calls renderView with a view of the layout that viewId
 * selects.
 */
package com.mitavik.ad.s1.presentation.base.list.item

import android.view.View

/**
 * One row of a list: the layout it is shown with (viewId, also its view type) and the data it
 * renders. Two rows are equal when they show the same data with the same layout.
 */
abstract class BaseListItem(open var viewId: Int) {

    abstract val item: Any?

    abstract fun renderView(view: View, positionInAdapter: Int)

    override fun equals(other: Any?): Boolean =
        other is BaseListItem && other.viewId == viewId && other.item == item

    /**
     * Uses the same two fields that equals compares, so equal rows hash alike. A null item adds 0.
     */
    override fun hashCode(): Int = 31 * viewId + (item?.hashCode() ?: 0)
}
