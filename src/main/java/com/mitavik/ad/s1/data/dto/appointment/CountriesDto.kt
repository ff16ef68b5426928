/*
 * Country id, name and code; each defaults to null, so a key absent from the JSON stays null.
 */
package com.mitavik.ad.s1.data.dto.appointment

import com.google.gson.annotations.SerializedName

data class CountriesDto(
        @SerializedName("id")
        var id: Int? = null ,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("code")
        var code: String? = null)
