/*
 * Declares the MapperList contract converting a list of BannerDataDto items into a list of
 * Banners.
 */
package com.mitavik.ad.s1.data.mappers.banner

import com.mitavik.ad.s1.data.dto.banner.BannerDataDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.banners.Banner

interface BannerListMapper : MapperList<List<BannerDataDto>, List<Banner>>
