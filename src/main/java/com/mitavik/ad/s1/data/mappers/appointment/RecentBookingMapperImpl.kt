/*
 * Builds a RecentConsultation from its DTO by assembling a patient, a symptom and a doctor
 * separately, then combining them with the consultation id. Missing nested data does not stop the
 * mapping: the symptom falls back to the free-text other reason, and the doctor falls back to
 * neutral defaults.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.RecentConsultationDto
import com.mitavik.ad.s1.data.dto.doctor.ProviderDataDto
import com.mitavik.ad.s1.domain.models.appointment.AppointmentResponse
import com.mitavik.ad.s1.domain.models.appointment.RecentConsultation
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.specialties.Specialty

class RecentBookingMapperImpl : RecentBookingMapper {
    override fun mapData(inputData: RecentConsultationDto): RecentConsultation {
        val patient = AppointmentResponse.Patient(
            inputData.patient.id,
            inputData.patient.first_name,
            inputData.patient.last_name,
            inputData.patient.phone
        )
        // Id -1 marks a symptom without a server id. For example, a null symptom with otherReason
        // "headache" yields Symptom(-1, "headache"), and a symptom with id 7 and a null name
        // yields Symptom(7, otherReason).
        val symptom = inputData.symptom?.let {
            AppointmentResponse.Symptom(
                id = it.id ?: -1,
                name = it.name ?: inputData.otherReason
            )
        } ?: AppointmentResponse.Symptom(
            id = -1,
            name = inputData.otherReason
        )

        return RecentConsultation(
            id = inputData.id,
            provider = mapDoctor(inputData.provider),
            patient = patient,
            symptom = symptom
        )
    }

    /**
     * A null provider still produces a Doctor with id 0, an empty picture, active false, null for
     * every nullable text field, and a specialty with id 0, an empty name and active false.
     */
    private fun mapDoctor(provider: ProviderDataDto?): Doctor {
        return Doctor(
            id = provider?.id ?: 0,
            title = provider?.title,
            firstName = provider?.firstName,
            middleName = provider?.middleName,
            lastName = provider?.lastName,
            picture = provider?.photo?.url ?: "",
            specialty = Specialty(
                id = provider?.specialty?.id ?: 0,
                name = provider?.specialty?.name ?: "",
                active = provider?.specialty?.active ?: false
            ),
            gender = provider?.gender,
            name = provider?.name,
            active = provider?.active ?: false
        )
    }
}
