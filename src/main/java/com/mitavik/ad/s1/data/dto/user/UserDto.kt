/*
 * Describes a user profile that Gson reads from and writes to JSON, covering identity, contact
 * details, consent flags and health measurements. Each annotated property is bound to the
 * snake_case key named in its annotation. The unannotated properties avatarUrl, haveChildren and
 * insuranceNum use their own Kotlin names as keys. The class can also be stored with Java
 * serialization.
 */
package com.mitavik.ad.s1.data.dto.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use,
 * and any key missing from the JSON keeps its default: most text fields become empty strings,
 * health fields null, id 0 and the Boolean flags false. secondName is filled from middle_name. The
 * class is open for subclassing, and only insurance and the three consent flags are var, so they
 * alone can change after parsing.
 */
open class UserDto (

    @SerializedName("civil_id")
    val civilID: String? = "",
    @SerializedName("insurance")
    var insurance: String? = null,

    @SerializedName("email")
    val email: String? = "",

    @SerializedName("first_name")
    val firstName: String? = "",

    @SerializedName("middle_name")
    val secondName: String? = "",

    @SerializedName("last_name")
    val lastName: String? = "",

    @SerializedName("birth_date")
    val birthDate: String? = "",

    @SerializedName("gender")
    val gender: String? = "",

    @SerializedName("country_id")
    val countryId: Int? = null,

    @SerializedName("home_address")
    val addressHome: String? = "",

    @SerializedName("office_address")
    val addressWork: String? = "",

    @SerializedName("telehealth_agreement")
    var telehealthAgreement: Boolean = false,

    @SerializedName("appointment_push_notifications")
    var appointmentPushNotifications: Boolean = false,

    @SerializedName("promotional_push_notifications")
    var promotionalPushNotifications: Boolean = false,

    @SerializedName("height")
    val height: Int? = null,

    @SerializedName("weight")
    val weight: Int? = null,

    @SerializedName("smoking")
    val smoking: Boolean? = null,

    @SerializedName("alcohol")
    val alcohol: Boolean? = null,

    @SerializedName("recreational_drugs")
    val recreationalDrugs: String? = null,

    @SerializedName("allergies")
    val allergies: String? = null,

    @SerializedName("vaccinations")
    val vaccinations: String? = null,

    @SerializedName("medical_problems")
    val medicalProblems: String? = null,

    @SerializedName("medications")
    val medications: String? = null,


    @SerializedName("freshdesk_restore_id")
    val freshdeskRestoreId: String? = "",

    @SerializedName("blood_pressure_upper")
    val bloodPressureUpper: Int? = null,

    @SerializedName("blood_pressure_lower")
    val bloodPressureLower: Int? = null,

    @SerializedName("id")
    val id: Int = 0,

    val avatarUrl: String = "",

    val haveChildren: Boolean = false,

    val insuranceNum: String = "",

    @SerializedName("head_circumference")
    val headCircumference: Int? = null
) : Serializable
