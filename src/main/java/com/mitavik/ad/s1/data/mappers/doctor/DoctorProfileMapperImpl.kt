/*
 * Builds a detailed DoctorProfile from a doctor DTO. Optional education fields become labelled
 * education entries, and each price/duration pair becomes a labelled tariff. The labels are read
 * from localized string resources through LangHelper on the held Context, so they follow whatever
 * language applies when mapData runs. Identity, contact, license and expertise fields are copied
 * across, and the specialty is rebuilt as the domain type.
 */
package com.mitavik.ad.s1.data.mappers.doctor

import android.content.Context
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile
import com.mitavik.ad.s1.domain.models.doctor.EducationPractitioner
import com.mitavik.ad.s1.domain.models.doctor.TariffPractitioner
import com.mitavik.ad.s1.domain.models.specialties.Specialty
import com.mitavik.ad.s1.util.lang.LangHelper

/**
 * The Context is used only to reach localized strings. mapData keeps no other state, so each call
 * builds fresh education and tariff lists.
 */
class DoctorProfileMapperImpl(private val context: Context) : DoctorProfileMapper {
    override fun mapData(inputData: DoctorDataDto): DoctorProfile {
        // Prepare education list
        val educationList = mutableListOf<EducationPractitioner>()

        // Education entries are appended in a fixed order: university, training, fellowship,
        // other, board. Any null field is skipped, so a DTO with only training and board set
        // yields two entries, residency then board. Every entry gets id 0, so ids cannot tell
        // entries apart.
        inputData.university?.let {
            educationList += EducationPractitioner(
                id = 0,
                name = it,
                educationType = LangHelper.getLocalizedResources(context).getString(R.string.medical_school)
            )
        }

        inputData.training?.let {
            educationList += EducationPractitioner(
                id = 0,
                name = it,
                educationType = LangHelper.getLocalizedResources(context).getString(R.string.residency)
            )
        }

        inputData.fellowship?.let {
            educationList += EducationPractitioner(
                id = 0,
                name = it,
                educationType = LangHelper.getLocalizedResources(context).getString(R.string.fellowship)
            )
        }

        inputData.other?.let {
            educationList += EducationPractitioner(
                id = 0,
                name = it,
                educationType = LangHelper.getLocalizedResources(context).getString(R.string.other_title)
            )
        }

        inputData.board?.let {
            educationList += EducationPractitioner(
                id = 0,
                name = it,
                educationType = LangHelper.getLocalizedResources(context).getString(R.string.board)
            )
        }

        // Prepare tariff list
        val tariffList = mutableListOf<TariffPractitioner>()

        // A tariff is added only when both its price and its duration are non-null. For example,
        // with consultation_price 20, consultation_duration 30 and followup_price 10 but no
        // followup_duration, the list holds just the initial consultation. Currency falls back to
        // the literal "KD" when the DTO has none, and the same fallback applies to every tariff.
        if (inputData.consultation_price != null && inputData.consultation_duration != null) {
            tariffList += TariffPractitioner(
                id = 0,
                cost = inputData.consultation_price,
                duration = inputData.consultation_duration,
                name = LangHelper.getLocalizedResources(context)
                    .getString(R.string.initial_consultation),
                currency = inputData.currency ?: "KD"
            )
        }

        // The follow-up tariff follows the same rule. When present, it comes after the initial
        // consultation, so the tariff order is fixed as initial, follow-up, subsequent.
        if (inputData.followup_price != null && inputData.followup_duration != null) {
            tariffList += TariffPractitioner(
                id = 0,
                cost = inputData.followup_price,
                duration = inputData.followup_duration,
                name = LangHelper.getLocalizedResources(context)
                    .getString(R.string.follow_up_consultation),
                currency = inputData.currency ?: "KD"
            )
        }

        if (inputData.subsequent_price != null && inputData.consultation_duration != null) {
            tariffList += TariffPractitioner(
                id = 0,
                cost = inputData.subsequent_price,
                duration = inputData.consultation_duration,
                name = LangHelper.getLocalizedResources(context)
                    .getString(R.string.subsequent_consultation),
                currency = inputData.currency ?: "KD"
            )
        }

        // Handle languages
        val languagesList = inputData.languages?.split(", ")

        // languages was split on ", " exactly, so "Arabic, English" gives two items but
        // "Arabic,English" gives one. A null languages field stays null. A missing photo gives an
        // empty picture.
        return DoctorProfile(
            id = inputData.id,
            title = inputData.title,
            firstName = inputData.first_name,
            middleName = inputData.middle_name,
            lastName = inputData.last_name,
            picture = inputData.photo?.url ?: "",
            specialty = inputData.specialty?.let {
                // The profile's Specialty carries only the id, name and active flag from the DTO.
                Specialty(it.id, it.name, it.active)
            },
            gender = inputData.gender,
            name = inputData.name,
            null,
            null,
            null,
            null,
            phone = inputData.phone,
            email = inputData.email,
            birthDate = inputData.birth_date,
            civilId = inputData.civil_id,
            languages = languagesList,
            licenseExpiryDate = inputData.license_expiry_date,
            licenseNumber = inputData.license_number,
            areasOfExpertise = inputData.expertise,
            experience = inputData.experience,
            educations = educationList,
            tariffs = tariffList
        )
    }
}
