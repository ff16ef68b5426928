/*
 * Declares a mapper from a list of sleep buckets to a nested list of sleep DTOs.
 */
package com.mitavik.ad.s1.data.mappers.fit

import com.mitavik.ad.s1.data.dto.fit.SleepDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.fit.SleepBucketData

interface SleepDataDtoMapper: Mapper<List<SleepBucketData>, List<List<SleepDataDto>>>
