/*
 * Adds an authorization header to each request and gives its RequestInterceptor base a path
 * suffix; both depend on whether a guest token is set.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.interceptors

import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource

import okhttp3.Request

class AuthInterceptor(
    private val preferencesDataSource: PreferencesDataSource
) : RequestInterceptor() {
    private val ACCESS_TOKEN_KEY = "access_token"
    /**
     * Kept in memory only; while null, the stored access token is used.
     */
    private var guestToken:String? = null

    override fun addSpecificRequestParams(builder: Request.Builder) {
        // The header falls back from the guest token to the stored access token, then to an empty
        // value.
        builder.addHeader(
            "authorization",
            guestToken ?: preferencesDataSource.getStringFromPreferences(ACCESS_TOKEN_KEY) ?: ""
        )
    }

    override fun getSpecificPath(): String {
        return if(guestToken!=null) "/guest" else ""
    }

    /**
     * Passing null restores the stored token and the empty suffix.
     */
    fun setGuestToken(token:String?){
        guestToken = token
    }
}
