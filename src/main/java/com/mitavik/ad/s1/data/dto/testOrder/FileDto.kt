/*
 * Holds a file's download URL and its Metadata, as Gson reads them from JSON.
 */
package com.mitavik.ad.s1.data.dto.testOrder

import com.google.gson.annotations.SerializedName

data class FileDto(
    @SerializedName("download_url")
    val downloadUrl: String,
    @SerializedName("metadata")
    val metadata: Metadata
)
