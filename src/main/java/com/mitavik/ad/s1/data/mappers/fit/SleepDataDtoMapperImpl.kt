/*
 * Converts sleep buckets into DTOs: each bucket becomes one inner list in the same order, and each
 * point keeps its type while its epoch-millisecond start and end become ISO 8601 strings.
 */
package com.mitavik.ad.s1.data.mappers.fit

import com.mitavik.ad.s1.data.dto.fit.SleepDataDto
import com.mitavik.ad.s1.domain.models.fit.SleepBucketData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SleepDataDtoMapperImpl: SleepDataDtoMapper {
    override fun mapData(inputData: List<SleepBucketData>): List<List<SleepDataDto>> {
        return inputData.map { bucket ->
            bucket.points.map { point ->
                SleepDataDto(
                    type = point.type,
                    startTime = convertTime(point.startTime),
                    endTime = convertTime(point.endTime)
                )
            }
        }
    }

    private fun convertTime(time: Long): String {
        // The formatter uses the JVM default time zone, so 0 ms gives 1970-01-01T00:00:00.000Z
        // only when that zone is UTC.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
        return format.format(Date(time))
    }
}
