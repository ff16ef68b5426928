/*
 * Adds an x-locale header, taken from LangHelper for the given Context, to every request and asks
 * for no path suffix.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.interceptors

import android.content.Context

import com.mitavik.ad.s1.util.lang.LangHelper

import okhttp3.Request

class PublicInterceptor(
    private val context:Context
) : RequestInterceptor() {

    override fun addSpecificRequestParams(builder: Request.Builder) {
        builder.addHeader(
            "x-locale",
           LangHelper.getServerLocaleString(context)
        )
    }

    override fun getSpecificPath(): String {
        return ""
    }
}
