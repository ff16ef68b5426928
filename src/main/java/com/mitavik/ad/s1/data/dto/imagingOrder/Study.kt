/*
 * Describes one study: Gson fills id, category, code, name, an integer price and imagingId from
 * the imaging_id key.
 */
package com.mitavik.ad.s1.data.dto.imagingOrder

import com.google.gson.annotations.SerializedName

data class Study(
    @SerializedName("category")
    val category: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imaging_id")
    val imagingId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: Int
)
