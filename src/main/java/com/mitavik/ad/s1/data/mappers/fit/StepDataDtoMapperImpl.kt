package com.mitavik.ad.s1.data.mappers.fit

import com.mitavik.ad.s1.data.dto.fit.StepDataDto
import com.mitavik.ad.s1.domain.models.fit.StepBucketData
import com.mitavik.ad.s1.domain.models.fit.StepData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StepDataDtoMapperImpl: StepDataDtoMapper {
    override fun mapData(inputData: StepBucketData): StepDataDto {
        // Only the first point is read; an empty list or a first point that is not StepData
        // throws.
        val data = inputData.points[0] as StepData
        return StepDataDto(
            value = data.value,
            startTime = convertTime(data.startTime),
            endTime = convertTime(data.endTime)
        )
    }

    private fun convertTime(time: Long): String {
        // X writes the hour offset, such as +02, and the trailing :00 is literal, giving +02:00.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX:00", Locale.getDefault())
        return format.format(Date(time))
    }
}
