/*
 * Turns a step bucket into one step DTO that holds the value and the ISO 8601 start and end times
 * of the bucket's first point.
 */
package com.mitavik.ad.s1.data.mappers.fit

import com.mitavik.ad.s1.data.dto.fit.StepDataDto
import com.mitavik.ad.s1.domain.models.fit.StepBucketData
import com.mitavik.ad.s1.domain.models.fit.StepData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StepDataDtoMapperImpl: StepDataDtoMapper {
    override fun mapData(inputData: StepBucketData): StepDataDto {
        // Only the first point is read, so an empty points list throws and a first point that is
        // not StepData fails the cast.
        val data = inputData.points[0] as StepData
        return StepDataDto(
            value = data.value,
            startTime = convertTime(data.startTime),
            endTime = convertTime(data.endTime)
        )
    }

    private fun convertTime(time: Long): String {
        // XXX writes the full offset, such as +02:00 or +05:30, and Z for UTC.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
        return format.format(Date(time))
    }
}
