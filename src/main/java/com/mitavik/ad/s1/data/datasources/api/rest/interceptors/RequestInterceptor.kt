/*
 * A base OkHttp interceptor for each API client. It rewrites every request URL, lets the subclass
 * add headers, then sends the rebuilt request down the chain.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.interceptors

import com.mitavik.ad.s1.BuildConfig
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Puts the API version and the client's own path (such as "/guest") where a request's path holds
 * {api_prefix}, and lets the client add its own headers.
 */
abstract class RequestInterceptor : Interceptor {

    abstract fun addSpecificRequestParams(builder: Request.Builder)

    abstract fun getSpecificPath(): String

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
            .replace(API_PREFIX, BuildConfig.APP_API_VERSION + getSpecificPath())
        val builder = request.newBuilder().url(url)
        // Runs after the URL is rewritten, so subclasses work on the rewritten request.
        addSpecificRequestParams(builder)
        return chain.proceed(builder.build())
    }

    companion object {
        /**
         * Matches {api_prefix} as it appears percent-encoded in url.toString(). For example,
         * ".../%7Bapi_prefix%7D/users" becomes ".../" + APP_API_VERSION + "/guest/users" for a
         * client whose path is "/guest".
         */
        private const val API_PREFIX = "%7Bapi_prefix%7D"
    }
}
