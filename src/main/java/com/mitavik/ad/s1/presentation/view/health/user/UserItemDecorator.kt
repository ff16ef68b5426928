/*
 * Adds offsets only and draws nothing; space is computed once from SPACE_DP by getPixels and
 * reused for every row.
 */
package com.mitavik.ad.s1.presentation.view.health.user

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.util.getPixels

/**
 * Spaces the rows of the user picker list: a gap above each row but the first, and a bottom margin
 * under the last one.
 */
class UserItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val space = getPixels(context, SPACE_DP)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 gets no top gap, and neither does a view with NO_POSITION (-1).
        if (position > 0) outRect.top = space
        // Compares with state.itemCount; a one-item list gets the bottom margin but no top gap.
        if (position == state.itemCount - 1) outRect.bottom = space
    }

    companion object {
        private const val SPACE_DP = 8
    }
}
