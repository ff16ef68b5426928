/*
 * Declares the Retrofit endpoints for app reviews: posting a new review, patching an existing one
 * by id, and fetching the review tag list. Each call returns a Deferred Response that callers
 * await inside a coroutine. The form-encoded bodies send tag ids as repeated
 * negative_review_tag_ids[] fields.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.apprating

import com.mitavik.ad.s1.data.dto.apprating.AppRatingDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface AppRatingApi {

    /**
     * Creates a review. Retrofit adds one form entry per element of the tag list under the
     * array-style name, so an empty list sends no tag entries.
     */
    @FormUrlEncoded
    @POST("{api_prefix}/reviews")
    fun submitRating(
            @Field("rating") rating: Float,
            @Field("appointment_id") appointment_id: Int,
            @Field("comment") comment: String,
            @Field("negative_review_tag_ids[]") negativeReviewTag: ArrayList<String>,
    ): Deferred<Response<Unit>>

    @FormUrlEncoded
    @PATCH("{api_prefix}/reviews/{id}")
    fun submitRatingReview(
            @Path("id") id: Int,
            @Field("rating") rating: Float,
            @Field("appointment_id") appointment_id: Int,
            @Field("comment") comment: String,
            @Field("negative_review_tag_ids[]") negativeReviewTag: ArrayList<String>,
    ): Deferred<Response<Unit>>

    @GET("{api_prefix}/review_tags")
    fun getReviewTags(
    ): Deferred<Response<List<AppRatingDto>>>

    @FormUrlEncoded
    @PATCH("{api_prefix}/reviews/{id}")
    fun updateReview(@Path("id") id: Int, @FieldMap rating: Map<String, Float>, @FieldMap appointment_id: Map<String, Int>,
                        @FieldMap comment: Map<String, String>, @FieldMap negative_review_tag_ids: Map<String, List<String>>): Deferred<Response<Unit>>

}
