/*
 * Declares the mapper contract that turns a list of precaution DTOs into a list of domain
 * precautions.
 */
package com.mitavik.ad.s1.data.mappers.precautions

import com.mitavik.ad.s1.data.dto.precaution.PrecautionDataDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.precautions.Precaution

interface PrecautionListMapper: MapperList<List<PrecautionDataDto>, List<Precaution>> {
}
