/*
 * A selectable rating option whose isSelected flag can change after creation.
 */
package com.mitavik.ad.s1.domain.models

class AppRating(
    val id: Int,
    val contentTextId: String?,
    val content_text: String,
    var isSelected: Boolean
)
