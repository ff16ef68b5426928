/*
 * An item decoration for picker lists that adds space above the first row and below the last.
 */
package com.mitavik.ad.s1.presentation.base.picker

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.util.getPixels

/**
 * Pads the first and last rows of a picker list so that each row can be scrolled to the middle,
 * where the picker reads its selection.
 */
class PickerItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val rowHeight = getPixels(context, ROW_HEIGHT_DP)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Half the height left over around one row, so the end rows can sit centred. For example,
        // a 300 px list with 96 px rows gets 102 px. It is clamped to 0 when the list is shorter
        // than a row or not yet laid out.
        val padding = ((parent.height - rowHeight) / 2).coerceAtLeast(0)
        if (position == 0) outRect.top = padding
        // For a one-row list both checks hold, so it gets padding on both sides.
        if (position == state.itemCount - 1) outRect.bottom = padding
    }

    companion object {
        private const val ROW_HEIGHT_DP = 48
    }
}
