/*
 * Implements the rating interactor by handing each call straight to AppRatingRepository, with no
 * checks, caching or mapping of its own.
 */
package com.mitavik.ad.s1.domain.interactors.apprating

import com.mitavik.ad.s1.domain.models.AppRating
import com.mitavik.ad.s1.domain.repository.apprating.AppRatingRepository

class AppRatingInteractorImpl (val appRatingRepository: AppRatingRepository  ) : AppRatingInteractor {
	override suspend fun getReviewTags(): List<AppRating> {
		return appRatingRepository.getReviewTags()
	}
	override suspend fun submitRating(id: Int, rating: Float, appointment_id: Int, comment: String,negativeReviewTag:List<String>) {
		// Arguments keep their order, and any exception from the repository reaches the caller
		// unchanged.
		return appRatingRepository.submitRating(id,rating,appointment_id,comment,negativeReviewTag)
	}
}
