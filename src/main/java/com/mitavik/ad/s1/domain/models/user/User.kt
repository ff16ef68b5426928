/*
 * User holds identity, contact, consent and medical fields for a person, with most defaults empty
 * or null so an object can be built from partial data. The age property is recomputed on every
 * read by parsing birthDate as yyyy-MM-dd and comparing its month and day with the current date.
 * isChild is open, and Child overrides it.
 */
package com.mitavik.ad.s1.domain.models.user

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class User(
    val civilID: String = "",
    var insurance: String? = null,
    val email: String? = "",
    val firstName: String = "",
    val secondName: String? = "",
    val countryId: Int? = null,
    val lastName: String = "",
    val birthDate: String? = "",
    val gender: String? = "",
    val addressHome: String? = "",
    val addressWork: String? = "",
    var telehealthAgreement: Boolean = false,
    var appointmentPushNotifications: Boolean = false,
    var promotionalPushNotifications: Boolean = false,
    val height: Int? = null,
    val weight: Int? = null,
    val smoking: Boolean? = null,
    val alcohol: Boolean? = null,
    val recreationalDrugs: String? = null,
    val allergies: String? = null,
    val vaccinations: String? = null,
    val medicalProblems: String? = null,
    val medications: String? = null,
    val bloodPressureUpper: Int? = null,
    val bloodPressureLower: Int? = null,

    val id: Int = 0,
    val avatarUrl: String = "",
    val haveChildren: Boolean = false,
    val insuranceNum: String = "",
    val freshdeskRestoreId: String? = "",
    val headCircumference: Int? = null
) {

    /**
     * Declared in the class body, so no constructor argument sets it; it starts false and can only
     * be changed afterwards.
     */
    var hasShareConsultationInfo = false

    open fun isChild(): Boolean = false

    // Age in full years from birthDate (yyyy-MM-dd), or null when no birth date is set
    val age: Int? get() {
        if (!birthDate.isNullOrBlank()) {
            // The date is parsed again on each read; a non-blank birthDate that does not start
            // with a yyyy-MM-dd date makes parse throw ParseException.
            val dateOfBirth: Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthDate)
            val calendar = Calendar.getInstance()
            calendar.time = dateOfBirth

            val today = Calendar.getInstance()

            // The year difference is reduced by one if this year's birthday is still ahead; for
            // example, a year difference of 24 with birth month 6 day 15, read on month 6 day 10,
            // gives 23.
            var age: Int = today.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)

            // An earlier month alone settles it; the day is compared only when the months are
            // equal.
            if (today.get(Calendar.MONTH) < calendar.get(Calendar.MONTH)) {
                age--
            } else if (today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH)) {
                age--
            }
            return age
        }
        return null
    }
}
