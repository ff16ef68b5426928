/*
 * Spreads horizontalSpace across each row's cells so that every column gets the same total inset
 * and all gaps between neighbours are equal. Vertical spacing is added above or below rows
 * according to position. The column is taken as position % spanCount, so spanCount must be
 * positive.
 */
package com.mitavik.ad.s1.presentation.view.pin.custom_view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a list or grid of spanCount columns: horizontalSpace between
 * columns, verticalSpace between rows, and the same around the outside when includeEdge is set.
 */
class ItemSpaceDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val spanCount: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        if (includeEdge) {
            // For example, with horizontalSpace 30 and spanCount 3, columns 0, 1 and 2 get
            // left/right insets of 30/10, 20/20 and 10/30, so each inner gap is 10 + 20 = 30.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
            // Only the first row gets a top inset; every row's bottom inset then separates it from
            // the next row.
            if (position < spanCount) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else {
            outRect.left = column * horizontalSpace / spanCount
            // With the same numbers and no edges, the insets are 0/20, 10/10 and 20/0, so the
            // inner gaps are 30 and the outer edges are 0.
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            if (position >= spanCount) outRect.top = verticalSpace
        }
    }
}
