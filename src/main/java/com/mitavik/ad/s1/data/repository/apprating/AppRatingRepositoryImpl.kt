/*
 * Loads review tags from the data source and maps them into domain models, falling back to an
 * empty list on failure. Rating submission passes every argument to the data source unchanged and
 * discards what the data source returns.
 */
package com.mitavik.ad.s1.data.repository.apprating

import com.mitavik.ad.s1.data.datasources.api.rest.resources.apprating.AppRatingDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.apprating.AppRatingMapper
import com.mitavik.ad.s1.domain.models.AppRating
import com.mitavik.ad.s1.domain.repository.apprating.AppRatingRepository

class AppRatingRepositoryImpl(
    val appRatingDataSource: AppRatingDataSource,
    val appRatingMapper: AppRatingMapper
): AppRatingRepository {
    override suspend fun getReviewTags(): List<AppRating> {
        return when(val appRating = appRatingDataSource.getReviewTags()){
            is Result.Success ->{
                // A Success carrying null data also ends as an empty list, so callers see it the
                // same way as an Error.
                appRating.data?.let { appRatingMapper.mapData(it) } ?: emptyList()
            }
            is Result.Error -> emptyList()        }
    }

    override suspend fun submitRating(
        id: Int,
        rating: Float,
        appointment_id: Int,
        comment: String,
        negativeReviewTag: List<String>
    ) {
         // Nothing is returned, so a failed submission is not reported to the caller.
         appRatingDataSource.submitRating(id,rating,appointment_id,comment,negativeReviewTag)
    }
}
