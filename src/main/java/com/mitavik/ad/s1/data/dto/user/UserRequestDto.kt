/*
 * Carries user details and optional uploaded card images that Gson writes as JSON.
 */
package com.mitavik.ad.s1.data.dto.user

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.fileUpload.FileUploadDto
import java.io.Serializable

/**
 * Unannotated properties already have snake_case names, so Gson uses them as keys unchanged;
 * civil_id and middle_name may be null but must still be passed.
 */
data class UserRequestDto(
    val email: String? = null,
    val civil_id: String?,
    val first_name: String,
    val middle_name: String?,
    val last_name: String,
    val birth_date: String,
    val gender: String,
    @SerializedName("card_front")
    val cardFront: FileUploadDto? = null,

    @SerializedName("card_back")
    val cardBack: FileUploadDto? = null,

    @SerializedName("paired_doctor_id")
    val pairedDoctorId: Int? = null
):Serializable
