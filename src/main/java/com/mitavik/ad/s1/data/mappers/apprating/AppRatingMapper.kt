/*
 * Declares the list-to-list MapperList contract turning AppRatingDto items into domain AppRating
 * models.
 */
package com.mitavik.ad.s1.data.mappers.apprating

import com.mitavik.ad.s1.data.dto.apprating.AppRatingDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.AppRating

interface AppRatingMapper : MapperList<List<AppRatingDto>, List<AppRating>>
