/*
 * Doctor summary that builds its display name and specialty line, and can be serialized with Java
 * serialization.
 */
package com.mitavik.ad.s1.domain.models.doctor

import com.mitavik.ad.s1.domain.models.specialties.Specialty

import java.io.Serializable

open class Doctor(
    val id: Int,
    val title: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val picture: String,
    val specialty: Specialty?,
    val gender: String?,
    val name: String? = null,
    val active: Boolean = true,
    val expertise: String = "",
) : Serializable {

    fun getSpecialtyLine(): String? = specialty?.name

    /**
     * A non-null name is returned unchanged. Otherwise title, first and middle names each get a
     * trailing space, and null or blank parts are skipped: "Dr", "Ana", null, "Lee" gives "Dr Ana
     * Lee".
     */
    fun getFullName(): String =
        this.name ?: "${title.toLineWithSpace()}${firstName.toLineWithSpace()}${middleName.toLineWithSpace()}${lastName ?: ""}"


    /**
     * Returns an empty string for null or blank input, so that absent parts leave no extra space.
     */
    private fun String?.toLineWithSpace(): String {
        return if (this.isNullOrBlank()) {
            ""
        } else {
            "$this "
        }
    }
}
