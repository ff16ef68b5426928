/*
 * Declares two suspending reads of general app content, precautions and banners, and either may
 * yield null.
 */
package com.mitavik.ad.s1.domain.interactors.generalInfo

import com.mitavik.ad.s1.domain.models.banners.Banner
import com.mitavik.ad.s1.domain.models.precautions.Precaution

interface GeneralInformationInteractor {
    suspend fun getPrecautions(): List<Precaution>?
    suspend fun getBanners(): List<Banner>?
}
