/*
 * Mutable chat channel attributes; Gson maps patientName to the "patient_name" key, and every
 * field defaults to an empty string.
 */
package com.mitavik.ad.s1.domain.models.chat

import com.google.gson.annotations.SerializedName

data class ChannelAttrs(
    var doctorName: String = "",
    @SerializedName("patient_name")
    var patientName: String = "",
    var doctorPhoto: String? = "",
    var gender: String? = ""
)
