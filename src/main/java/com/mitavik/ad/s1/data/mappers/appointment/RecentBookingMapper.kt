/*
 * Declares the single-object Mapper contract turning a RecentConsultationDto into a domain
 * RecentConsultation model.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.RecentConsultationDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.appointment.RecentConsultation

interface RecentBookingMapper : Mapper<RecentConsultationDto, RecentConsultation>
