/*
 * Declares the contract for mapping one precaution DTO to one domain precaution.
 */
package com.mitavik.ad.s1.data.mappers.precautions

import com.mitavik.ad.s1.data.dto.precaution.PrecautionDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.precautions.Precaution

interface PrecautionMapper: Mapper<PrecautionDataDto, Precaution> {
}
