/*
 * Loads banners by awaiting the api call and handing it to safeApiResult together with a text
 * label.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.banner

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.banner.BannerDataDto

class BannerDataSourceImpl(val api: AuthApiFunctions) : BannerDataSource {
    override suspend fun getAllBanners(): Result<List<BannerDataDto>> {
        // The request is built and awaited inside the lambda, so it starts only when safeApiResult
        // invokes the lambda.
        return safeApiResult({ api.getBanners().await() }, "Banners Api")
    }
}
