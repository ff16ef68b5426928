/*
 * Declares the single-object Mapper contract turning one BannerDataDto into a domain Banner.
 */
package com.mitavik.ad.s1.data.mappers.banner

import com.mitavik.ad.s1.data.dto.banner.BannerDataDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.banners.Banner

interface BannerMapper : Mapper<BannerDataDto, Banner>
