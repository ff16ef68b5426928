/*
 * Gson model of uploaded file details; mime_type is read from the JSON key mimeType.
 */
package com.mitavik.ad.s1.data.dto.fileUpload

import com.google.gson.annotations.SerializedName

data class MetadataDto(
    @SerializedName("filename")
    val filename: String,
    @SerializedName("mimeType")
    val mime_type: String,
    @SerializedName("size")
    val size: Int
)
