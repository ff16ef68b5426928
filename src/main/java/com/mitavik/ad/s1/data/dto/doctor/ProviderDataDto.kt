/*
 * Holds a provider's profile, with name parts readable from either key style, and derives a
 * specialty label and a display name.
 */
package com.mitavik.ad.s1.data.dto.doctor

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class ProviderDataDto(
    val id: Int,
    val title: String?,
    @SerializedName(value = "firstName", alternate = ["first_name"])
    val firstName: String?,
    @SerializedName(value = "middleName", alternate = ["middle_name"])
    val middleName: String?,
    @SerializedName(value = "lastName", alternate = ["last_name"])
    val lastName: String?,
    val picture: String,
    val specialty: DoctorSpecialtyDataDto?,
    val gender: String?,
    val active: Boolean,
    val name: String? = null,
    val photo: PhotoDto? = null,
) : Serializable {
    /**
     * Is null whenever specialty is null.
     */
    val specialtyLine: String?
        get() {
            return specialty?.name
        }

    /**
     * Without a name, this joins the title and name parts with spaces, with nulls as empty strings
     * and no trimming.
     */
    val fullName: String?
        get() = name ?: "${title ?: ""} ${firstName ?: ""} ${middleName ?: ""} ${lastName ?: ""}"

}
