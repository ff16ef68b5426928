/*
 * Holds one doctor's profile as mostly nullable fields, with nested specialty and photo objects,
 * and builds a display name from the name fields.
 */
package com.mitavik.ad.s1.data.dto.doctor

class DoctorDataDto(
    val id: Int,
    val first_name: String?,
    val middle_name: String?,
    val last_name: String?,
    val name: String? = null,
    val nationality: String?,
    val civil_id: String?,
    val title: String?,
    val birth_date: String?,
    val languages: String?,
    val license_number: String?,
    val gender: String?,
    val license_expiry_date: String?,
    val university: String?,
    val training: String?,
    val fellowship: String?,
    val other: String?,
    val board: String?,
    val expertise: String?,
    val emergency: Boolean,
    val experience: String?,
    val consultation_price: Float?,
    val consultation_duration: Int?,
    val buffer_duration: Int?,
    val followup_price: Float?,
    val subsequent_price: Float?,
    val followup_duration: Int?,
    val schedule: String?,
    val phone: String?,
    val email: String?,
    val specialty: DoctorSpecialtyDataDto?=null,
    val currency: String?,
    val picture: String?,
    val photo: PhotoDto?,
) {

    fun getFullName(): String {
        // A null name falls through to title and the three name parts joined by single spaces,
        // with nulls as empty strings and no trimming. For example, a null title, "Ann", a null
        // middle name and "Lee" give " Ann  Lee". A non-null empty name is returned as it is.
        return name ?: "${title ?: ""} ${first_name ?: ""} ${middle_name ?: ""} ${last_name ?: ""}"
    }
}
