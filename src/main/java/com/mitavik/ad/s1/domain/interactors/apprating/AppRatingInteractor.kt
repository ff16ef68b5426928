/*
 * Declares the rating operations: fetching review tags and submitting a rating with a comment and
 * negative tags.
 */
package com.mitavik.ad.s1.domain.interactors.apprating

import com.mitavik.ad.s1.domain.models.AppRating

interface AppRatingInteractor {
	suspend fun getReviewTags(): List<AppRating>
	suspend fun submitRating(id: Int, rating: Float, appointment_id: Int, comment: String,negativeReviewTag:List<String>)
}
