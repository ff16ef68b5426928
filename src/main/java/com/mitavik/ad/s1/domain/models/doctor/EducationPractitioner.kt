/*
 * Serializable education entry that can format itself into one display line.
 */
package com.mitavik.ad.s1.domain.models.doctor

import java.io.Serializable

class EducationPractitioner(
    val id: Int,
    val name: String,
    val year: String? = null,
    val countryCode: String? = null,
    val educationType: String
) : Serializable {

    /**
     * Optional parts are appended only when non-null: "BSc", "2010", "US" gives "BSc, 2010 (US)".
     */
    fun getValueLine(): String = name + (if (year != null) ", $year" else "") + (if (countryCode != null) " ($countryCode)" else "")

}
