/*
 * Groups SymptomDataDto entries under a named, positioned category; the symptoms list is mutable
 * and never null.
 */
package com.mitavik.ad.s1.data.dto.symptoms

import java.io.Serializable

data class SymptomCategoryDataDto(
    var id: Int,
    val name: String,
    val position: Int,
    val icon: String?,
    val description: String?,
    val symptoms: MutableList<SymptomDataDto>
) : Serializable
