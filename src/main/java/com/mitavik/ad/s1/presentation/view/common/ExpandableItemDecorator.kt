/*
 * Adds and paints a grey divider below RecyclerView rows whose view tag equals true.
 * getItemOffsets reserves lineHeight pixels under such a row, and onDraw fills a rectangle of that
 * height in the reserved gap. Both methods must test the same tag so the line never overlaps row
 * content.
 */
package com.mitavik.ad.s1.presentation.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.util.getPixels

/**
 * Draws a thin line under each row of an ExpandableAdapter whose itemView.tag is true (an expanded
 * header or an active item); rows tagged false or untagged get none.
 */
class ExpandableItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * coerceAtLeast(1) keeps the line at least one pixel tall if getPixels returns 0 for one dp.
     */
    private val lineHeight = getPixels(context, LINE_HEIGHT_DP).coerceAtLeast(1)
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.grey)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.tag == true) outRect.bottom = lineHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.tag != true) continue
            // The line starts at the row's bottom edge, inside the gap getItemOffsets added. The
            // RecyclerView's left and right padding are left clear.
            val top = child.bottom.toFloat()
            canvas.drawRect(
                parent.paddingLeft.toFloat(),
                top,
                (parent.width - parent.paddingRight).toFloat(),
                top + lineHeight,
                paint
            )
        }
    }

    companion object {
        private const val LINE_HEIGHT_DP = 1
    }
}
