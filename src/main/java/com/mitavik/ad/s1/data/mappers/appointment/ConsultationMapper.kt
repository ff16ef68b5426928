/*
 * Declares the contract for turning a ConsultationDto into a Consultation domain model.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.ConsultationDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.appointment.Consultation

interface ConsultationMapper : Mapper<ConsultationDto, Consultation>
