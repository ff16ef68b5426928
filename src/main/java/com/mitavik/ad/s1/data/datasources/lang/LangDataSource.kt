/*
 * Declares a single source for a language key string, hiding where it comes from.
 */
package com.mitavik.ad.s1.data.datasources.lang

interface LangDataSource {
    fun getLanguageKey(): String
}
