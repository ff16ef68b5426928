/*
 * A grid layout manager that reads each item's span size from spanList by adapter position.
 */
package com.mitavik.ad.s1.presentation.view.appratings

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class MultipleSpanGridLayoutManager (context: Context, spanCount: Int, spanList: List<Int>) : GridLayoutManager(context, spanCount) {

    init {
        this.spanSizeLookup = object : SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // spanList needs an entry for every position; with spanCount 2 and [2,1,1], item 0
                // fills a row alone.
                return spanList[position]
            }
        }
    }
}
