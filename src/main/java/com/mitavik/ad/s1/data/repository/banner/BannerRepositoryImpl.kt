/*
 * Fetches banners from the data source, keeps only the active ones, orders them by position and
 * maps them into domain banners. An Error or a null payload both produce an empty list.
 */
package com.mitavik.ad.s1.data.repository.banner

import com.mitavik.ad.s1.data.datasources.api.rest.resources.banner.BannerDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.banner.BannerListMapper
import com.mitavik.ad.s1.domain.models.banners.Banner
import com.mitavik.ad.s1.domain.repository.banner.BannerRepository

class BannerRepositoryImpl(
    private val bannerDataSource: BannerDataSource,
    private val bannerMapper: BannerListMapper
) : BannerRepository {
    override suspend fun getBanners(): List<Banner> {
        return when (val bannerResult = bannerDataSource.getAllBanners()) {
            is Result.Success -> bannerResult.data
                ?.filter {
                    // The comparison with true keeps only banners whose active value equals true.
                    it.active == true
                }?.sortedBy {
                    // Sorts ascending, and sortedBy is stable, so banners with equal positions
                    // keep the data source's order.
                    it.position
                }?.let { bannerMapper.mapData(inputData = it) } ?: emptyList()

            is Result.Error -> emptyList()
        }
    }
}
