/*
 * Describes one file for FileDto: its name, MIME type and size in a JSON object.
 */
package com.mitavik.ad.s1.data.dto.testOrder

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("filename")
    val filename: String,
    @SerializedName("mime_type")
    val mimeType: String,
    @SerializedName("size")
    val size: Int
)
