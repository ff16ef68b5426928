/*
 * Declares a mapper from one step bucket to a single step DTO.
 */
package com.mitavik.ad.s1.data.mappers.fit

import com.mitavik.ad.s1.data.dto.fit.StepDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.fit.StepBucketData

interface StepDataDtoMapper: Mapper<StepBucketData, StepDataDto>
