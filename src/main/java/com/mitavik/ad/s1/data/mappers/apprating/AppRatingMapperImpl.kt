/*
 * Maps app rating DTOs to AppRating models: the list override hands each element to the
 * single-item overload, which is not part of the interface. The fourth argument is always false.
 */
package com.mitavik.ad.s1.data.mappers.apprating

import com.mitavik.ad.s1.data.dto.apprating.AppRatingDto
import com.mitavik.ad.s1.domain.models.AppRating

class AppRatingMapperImpl : AppRatingMapper {
    fun mapData(inputData: AppRatingDto): AppRating =
        AppRating(
            id = inputData.id,
            contentTextId = inputData.contentTextId,
            content_text = inputData.contentText,
            false
        )

    override fun mapData(inputData: List<AppRatingDto>): List<AppRating> =
        inputData.map { mapData(it) }
}
