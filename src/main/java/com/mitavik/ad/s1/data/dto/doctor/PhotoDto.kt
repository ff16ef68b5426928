package com.mitavik.ad.s1.data.dto.doctor

import java.io.Serializable

/**
 * Wraps an optional photo URL in a Java Serializable value.
 */
data class PhotoDto(
    val url: String?
) : Serializable
