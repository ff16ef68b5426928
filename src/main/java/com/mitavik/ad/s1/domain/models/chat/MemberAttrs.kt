/*
 * Member attributes; Gson maps doctorPhoto to the "photo_url" key and gender to the "gender" key.
 */
package com.mitavik.ad.s1.domain.models.chat

import com.google.gson.annotations.SerializedName

data class MemberAttrs(

    @SerializedName("photo_url")
    var doctorPhoto: String? = "",
    @SerializedName("gender")
    var gender: String? = ""
)
