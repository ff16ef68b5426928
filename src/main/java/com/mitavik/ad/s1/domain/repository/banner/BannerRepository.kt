/*
 * Declares one suspend call that returns the list of banners.
 */
package com.mitavik.ad.s1.domain.repository.banner

import com.mitavik.ad.s1.domain.models.banners.Banner

interface BannerRepository {
    suspend fun getBanners(): List<Banner>
}
