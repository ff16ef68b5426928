/*
 * Gson model of an uploaded file: its server id, metadata and storage value.
 */
package com.mitavik.ad.s1.data.dto.fileUpload

import com.google.gson.annotations.SerializedName

data class FileUploadDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("metadata")
    val metadata: MetadataDto,
    @SerializedName("storage")
    val storage: String
)
