/*
 * Binds single-item conversion from the consultation info DTO to the domain ConsultationInfo.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.ConsultationInfoDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo

interface ConsultationInfoMapper : Mapper<ConsultationInfoDto, ConsultationInfo>
