/*
 * Implements the review data source over an authenticated API client, routing each call through
 * safeApiResult with a place label. Submission chooses PATCH or POST from the id and turns an
 * error Result into a thrown exception. Tag loading passes its Result straight through.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.apprating

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.apprating.AppRatingDto

class AppRatingDataSourceImpl(val appRatingApi: AuthApiFunctions) :
        AppRatingDataSource {

    override suspend fun submitRating(
            id: Int,
            rating: Float,
            appointment_id: Int,
            comment: String,
            negativeReviewTag: List<String>,
    ) {
        val response = safeApiResult(call = {
            // A non-zero id updates the existing review, otherwise a new one is posted
            if (id != 0){
                // The endpoints take ArrayList, so the incoming List is copied into one; for
                // example, an id of 5 sends a PATCH to reviews/5.
                appRatingApi.submitRatingReview(
                        id,
                        rating,
                        appointment_id,
                        comment,
                        ArrayList(negativeReviewTag),
                ).await()
            }else {
                appRatingApi.submitRating(
                        rating,
                        appointment_id,
                        comment,
                        ArrayList(negativeReviewTag),
                ).await()
            }
        }, place = "post Reviews")
        // On Success the function returns normally and the body is discarded. An Error is rethrown
        // as its exception, so callers see a failed submission as an exception rather than as a
        // Result.
        if (response is Result.Success)
            response.data
        else{
            response as Result.Error
            throw response.exception
        }
    }

    override suspend fun getReviewTags(): Result<List<AppRatingDto>> {
        return safeApiResult(call = { appRatingApi.getReviewTags().await() }, place = "get Reviews")
    }

}
