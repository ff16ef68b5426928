/*
 * Declares the mapper that turns a list of treatment DTOs into a list of domain Treatment objects.
 */
package com.mitavik.ad.s1.data.mappers.treatment

import com.mitavik.ad.s1.data.dto.treatment.TreatmentDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.treatment.Treatment

interface TreatmentMapper : MapperList<List<TreatmentDto>, List<Treatment>>
