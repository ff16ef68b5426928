package com.mitavik.ad.s1.presentation.view.appratings

import com.mitavik.ad.s1.domain.models.AppRating

class TagRowManager {
    private val rowList = mutableListOf(TagRow())

    /**
     * First fit: the tag goes into the earliest row with room, and a new row is appended when the
     * last one is full.
     */
    fun add(spanRequired: Float, tag: AppRating) {
        // Goes one past the current rows so a freshly added row is tried too
        for (index in 0..rowList.size) {
            if (rowList[index].addTag(spanRequired, tag))
                return
            else if (index == rowList.lastIndex)
                rowList.add(TagRow())
        }
    }

    /**
     * Flattened row by row, in the same order as getSortedSpans, so index i in both lists refers
     * to the same tag.
     */
    fun getSortedTags(): List<AppRating> {
        return rowList.flatMap { it.tagList }
    }

    fun getSortedSpans(): List<Int> {
        return rowList.flatMap { it.spanList }
    }

}
