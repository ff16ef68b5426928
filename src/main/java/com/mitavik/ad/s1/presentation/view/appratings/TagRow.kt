/*
 * Packs tags into one row of 52 spans. `addTag` accepts a tag only if its width is strictly below
 * the free spans, then rounds the width up and deducts it. For example, 10.2 becomes 11, leaving
 * 41.
 */
package com.mitavik.ad.s1.presentation.view.appratings

import com.mitavik.ad.s1.domain.models.AppRating

import kotlin.math.ceil

class TagRow {
    var freeSpans = 52
    val tagList = mutableListOf<AppRating>()
    val spanList = mutableListOf<Int>()

    fun addTag(spanRequired: Float, tag: AppRating): Boolean {
        return if (spanRequired < freeSpans && tagList.add(tag)) {
            spanList.add(ceil(spanRequired).toInt())
            freeSpans -= ceil(spanRequired).toInt()
            true
        } else
            false
    }



}
