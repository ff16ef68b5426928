/*
 * Resolves the app language and applies it to Android contexts. Every public lookup goes through
 * getAppLang, which prefers the enum name stored by save and otherwise takes the first supported
 * system language, then English. The chosen Lang supplies the locale, server key, title, list
 * index and text direction. modifyLocale installs that locale by a path chosen per SDK level.
 */
package com.mitavik.ad.s1.util.lang

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

object LangHelper {

    private const val PREF_LANG_KEY = "pref_lang_key"

    private fun getAllowedLanguages() = Lang.values().map { it.key.lowercase() }

    fun getLanguageTitle(context: Context): Int {
        val lang = getAppLang(context)
        return lang.titleId
    }

    fun getDateFormatLocale(context: Context): Locale {
        return getAppLang(context).locale
    }

    /**
     * Works on a copy of the configuration, so the caller's context keeps its locale and only the
     * returned Resources use the app language.
     */
    fun getLocalizedResources(context: Context): Resources {
        val config = context.resources.configuration
        val localConfig = Configuration(config)
        localConfig.setLocale(getDateFormatLocale(context))
        val interimContext = context.createConfigurationContext(localConfig)
        return interimContext.resources
    }

    fun getServerLocaleString(context: Context): String {
        return getAppLang(context).serverKey
    }

    private fun getAppLang(context: Context): Lang {
        return getSavedLang(context) ?: getSystemLang()
    }

    private fun getSavedLang(context: Context): Lang? {
        // A missing entry matches no constant, so null is returned and getAppLang falls back to
        // the system language.
        val langKey = context.getSharedPreferences("tsvb.mitavik.android", Context.MODE_PRIVATE).getString(PREF_LANG_KEY, "")
        // Matches the constant name, such as "ARABIC", not the key "ar", so save must be given the
        // name.
        return Lang.values().find { it.name == langKey }
    }

    // First system language the app supports, English otherwise
    private fun getSystemLang(): Lang {
        val langs = mutableListOf<String>()
        val list: LocaleList = Resources.getSystem().configuration.locales
        for (i in 0 until list.size()) {
            langs.add(list[i].language)
        }

        val os = getAllowedLanguages()
        val listAllowed = langs.filter { os.contains(it.lowercase()) }
        // Example: system locales fr, ar, en leave ar and en after filtering, and the first one,
        // ar, gives ARABIC.
        return Lang.values().find { it.key.equals(listAllowed.getOrNull(0), true) } ?: Lang.ENGLISH
    }

    fun getIndex(context: Context): Int {
        // Position in declaration order: ENGLISH is 0 and ARABIC is 1.
        return Lang.values().indexOf(getAppLang(context))
    }

    fun save(value: String, context: Context) {
        // commit writes synchronously, so a lookup right after save already sees the new value.
        context.getSharedPreferences("tsvb.mitavik.android", Context.MODE_PRIVATE)
            .edit()
            .putString(PREF_LANG_KEY, value)
            .commit()
    }

    /**
     * Null input is returned unchanged; otherwise the JVM default locale is set too, and callers
     * must use the returned context.
     */
    fun modifyLocale(context: Context?): Context? {
        return if (context != null) {
            val locale = getDateFormatLocale(context)
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                updateResources(context, locale)
            } else updateResourcesLegacy(context, locale)
        } else context
    }

    private fun updateResources(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Layout direction follows the locale, so ARABIC gives right-to-left layouts.
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale)
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    fun isRtl(context: Context): Boolean {
        return getAppLang(context).isRtl
    }
}
