/*
 * Suspending contract for reviews: submitRating takes the review id alongside its fields and
 * returns nothing, while getReviewTags returns a Result wrapping the tag DTOs.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.apprating

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.apprating.AppRatingDto

interface AppRatingDataSource{
    suspend fun submitRating(
        id: Int,
        rating: Float,
        appointment_id: Int,
        comment: String,
        negativeReviewTag: List<String>,
    )

    /**
     * Get review tags function
     * @return Result<List<AppRatingDto>>
     */
    suspend fun getReviewTags(): Result<List<AppRatingDto>>
}
