/*
 * A parcelable result file: URL, name, format, MIME type name, creation time and nullable update
 * time, all strings.
 */
package com.mitavik.ad.s1.domain.models.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TestResult(
    val url: String,
    val createdAt: String,
    val name: String,
    val format: String,
    val mimeTypeName: String,
    val updatedAt: String?
) : Parcelable
