/*
 * Gson-mapped rating text record; contentTextId may be missing, while contentText is declared
 * non-null.
 */
package com.mitavik.ad.s1.data.dto.apprating

import com.google.gson.annotations.SerializedName

class AppRatingDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("content_text_id")
    val contentTextId : String?,

    @SerializedName("content_text")
    val contentText: String,
)
