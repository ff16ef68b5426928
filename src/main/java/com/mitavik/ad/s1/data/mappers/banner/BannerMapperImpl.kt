/*
 * Implements both banner mapping contracts in one class. The single-item mapData copies six DTO
 * fields into a Banner in order, and the list overload, chosen by its parameter type, maps each
 * element through it and keeps input order.
 */
package com.mitavik.ad.s1.data.mappers.banner

import com.mitavik.ad.s1.data.dto.banner.BannerDataDto
import com.mitavik.ad.s1.domain.models.banners.Banner

class BannerMapperImpl : BannerMapper, BannerListMapper {
    override fun mapData(inputData: BannerDataDto): Banner =
        Banner(
            inputData.id,
            inputData.icon,
            inputData.name,
            inputData.title,
            inputData.background,
            inputData.link
        )

    override fun mapData(inputData: List<BannerDataDto>): List<Banner> =
        inputData.map { mapData(it) }
}
