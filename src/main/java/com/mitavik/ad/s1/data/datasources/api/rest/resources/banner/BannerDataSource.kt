/*
 * Puts banner loading behind one suspending call that returns the banner list wrapped in Result.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.banner

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.banner.BannerDataDto

interface BannerDataSource  {
    suspend fun getAllBanners():Result<List<BannerDataDto>>

}
