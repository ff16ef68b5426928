/*
 * Maps the summary form of a consultation, ConsultationDto, to the Consultation domain model. It
 * uses the same provider and status defaults as the detail mapper but carries only identity,
 * timing, calling mode, status and review fields.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.ConsultationDto
import com.mitavik.ad.s1.domain.models.appointment.Consultation
import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.specialties.Specialty

class ConsultationMapperImpl : ConsultationMapper {
    /**
     * A null provider still produces a Doctor: id and specialty id become 0, picture and specialty
     * name become empty strings, and active becomes false, while title and the name parts stay
     * null.
     */
    override fun mapData(inputData: ConsultationDto): Consultation {
        // A status that getByServerValue does not recognise is mapped to NEW rather than left
        // null.
        return Consultation(
            id = inputData.id,
            provider = Doctor(
                id = inputData.provider?.id ?: 0,
                title = inputData.provider?.title,
                firstName = inputData.provider?.firstName,
                middleName = inputData.provider?.middleName,
                lastName = inputData.provider?.lastName,
                picture = inputData.provider?.photo?.url ?: "",
                specialty = Specialty(
                    id = inputData.provider?.specialty?.id ?: 0,
                    name = inputData.provider?.specialty?.name ?: "",
                    active = inputData.provider?.specialty?.active ?: false
                ),
                gender = inputData.provider?.gender,
                name = inputData.provider?.name,
            ),
            createdAt = inputData.createdAt,
            timeStart = inputData.timeStart,
            timeEnd = inputData.timeEnd,
            callingMode = inputData.callingMode,
            status = ConsultationStatusType.getByServerValue(inputData.status) ?: ConsultationStatusType.NEW,
            review = inputData.review,
            allowReview = inputData.allowReview
        )
    }
}
