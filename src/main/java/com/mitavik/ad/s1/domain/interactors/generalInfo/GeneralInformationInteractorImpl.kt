/*
 * Serves precautions and banners by delegating each call to its own repository. The two reads
 * share no state in this class, so callers may invoke them in any order.
 */
package com.mitavik.ad.s1.domain.interactors.generalInfo

import com.mitavik.ad.s1.domain.models.banners.Banner
import com.mitavik.ad.s1.domain.models.precautions.Precaution
import com.mitavik.ad.s1.domain.repository.banner.BannerRepository
import com.mitavik.ad.s1.domain.repository.precautions.PrecautionsRepository

class GeneralInformationInteractorImpl(
    private val bannerRepository: BannerRepository,
    private val precautionsRepository: PrecautionsRepository
) : GeneralInformationInteractor {
    /**
     * Returns the repository's result unchanged, including null.
     */
    override suspend fun getPrecautions(): List<Precaution>? = precautionsRepository.getPrecautions()

    override suspend fun getBanners(): List<Banner>? = bannerRepository.getBanners()


}
