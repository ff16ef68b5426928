/*
 * Supplies the language key by delegating to LangHelper's server locale string for the Context it
 * holds.
 */
package com.mitavik.ad.s1.data.datasources.lang

import android.content.Context

import com.mitavik.ad.s1.util.lang.LangHelper

class LocalLanguageDataSourceImpl(private val context: Context) : LangDataSource {
    override fun getLanguageKey(): String {
        return LangHelper.getServerLocaleString(context)
    }
}
