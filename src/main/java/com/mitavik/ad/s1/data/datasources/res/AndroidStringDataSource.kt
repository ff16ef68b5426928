/*
 * Resolves string resource ids through the given context, so results follow that context's locale
 * and configuration.
 */
package com.mitavik.ad.s1.data.datasources.res

import android.content.Context

/**
 * Strings resolved with the resources of the context it is given.
 */
class AndroidStringDataSource(private val context: Context) : AndroidResDataSource<String> {

    override fun getResource(resId: Int): String = context.getString(resId)
}
