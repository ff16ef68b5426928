/*
 * Declares the Retrofit endpoint that fetches the banner list as a deferred, awaitable HTTP
 * response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.banner

import com.mitavik.ad.s1.data.dto.banner.BannerDataDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

interface BannerApi  {
    @GET("{api_prefix}/banners")
    fun getBanners(): Deferred<Response<List<BannerDataDto>>>
}
