/*
 * Declares the contract for turning a prescription info DTO into the domain prescription info
 * model.
 */
package com.mitavik.ad.s1.data.mappers.prescription

import com.mitavik.ad.s1.data.dto.prescription.PrescriptionInfoDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo

interface PrescriptionMapper : Mapper<PrescriptionInfoDto, PrescriptionInfo> {
}
