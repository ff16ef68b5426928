/*
 * Divides schedule time rows with a horizontal line. getItemOffsets reserves one line's height
 * under every row, and onDraw paints the line into that gap, inset by margin on both sides, for
 * every visible child except the adapter's last item.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R

/**
 * Draws a thin line between time rows; the last row gets none.
 */
class TimeItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Display density is pixels per dp, so this is 1dp in pixels, e.g. 3.0 on a 3x screen.
     */
    private val lineHeight = context.resources.displayMetrics.density
    private val margin = 16 * context.resources.displayMetrics.density
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.dayDisabled)
        strokeWidth = lineHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // toInt truncates, so at density 1.5 the gap is 1px while the stroke is 1.5px wide.
        outRect.set(0, 0, 0, lineHeight.toInt())
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // NO_POSITION skips children that are being removed; with no adapter itemCount is 0
            // and no line is drawn.
            if (position != RecyclerView.NO_POSITION && position < itemCount - 1) {
                // translationY keeps the line with its row during animations; the stroke is
                // centred on y, so going half a line down centres it in the reserved gap.
                val y = child.bottom + child.translationY + lineHeight / 2
                c.drawLine(parent.paddingLeft + margin, y, parent.width - parent.paddingRight - margin, y, paint)
            }
        }
    }
}
