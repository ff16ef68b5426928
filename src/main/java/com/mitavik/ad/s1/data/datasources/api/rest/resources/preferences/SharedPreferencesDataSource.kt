/*
 * Implements PreferencesDataSource over one private SharedPreferences file. Each write opens its
 * own edit() and calls apply(), so the change reaches memory at once and disk in the background,
 * and no write reports success. Reading an absent key gives null or the default the caller passes.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences

import android.content.Context
import com.mitavik.ad.s1.BuildConfig

/**
 * The app's preferences, kept in the shared preference file named BuildConfig.SHARED_PREF.
 */
class SharedPreferencesDataSource(context: Context) : PreferencesDataSource {

    private val prefs = context.getSharedPreferences(BuildConfig.SHARED_PREF, Context.MODE_PRIVATE)

    override fun getStringFromPreferences(key: String): String? = prefs.getString(key, null)

    override fun getStringFromPreferences(key: String, defValue: String): String =
        prefs.getString(key, defValue) ?: defValue

    override fun getStringSetFromPreferences(key: String): Set<String>? = prefs.getStringSet(key, null)

    /**
     * contains() tells a missing key from a stored 0, which getInt alone cannot. An absent key
     * gives null, while a stored 0 gives 0.
     */
    override fun getIntFromPreferences(key: String): Int? =
        if (prefs.contains(key)) prefs.getInt(key, 0) else null

    override fun getIntFromPreferences(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    override fun getFloatFromPreferences(key: String, defaultValue: Float): Float =
        prefs.getFloat(key, defaultValue)

    override fun getBooleanFromPreferences(key: String): Boolean = prefs.getBoolean(key, false)

    /**
     * Passing null to putString removes the key.
     */
    override fun saveStringToPreferences(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    override fun saveStringToArrayStringsPreferences(key: String, value: String) {
        // Writes a new set instead of changing the one getStringSet returned, which
        // SharedPreferences does not allow. Adding a value that is already there changes nothing:
        // {"a"} + "a" stays {"a"}.
        prefs.edit().putStringSet(key, (getStringSetFromPreferences(key) ?: emptySet()) + value).apply()
    }

    override fun saveIntToPreferences(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    override fun saveFloatToPreferences(key: String, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }

    override fun saveBooleanToPreferences(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Removes the preference whose key is given.
     */
    override fun deleteStringFromPreferences(value: String) {
        prefs.edit().remove(value).apply()
    }

    override fun clearPrefs() {
        prefs.edit().clear().apply()
    }

    override fun clearPreferenceValue(key: String) {
        prefs.edit().remove(key).apply()
    }

    override fun deleteStringFromSetPreferences(key: String, value: String) {
        // Removing from an absent key stores an empty set. {"a","b"} - "a" saves {"b"}.
        prefs.edit().putStringSet(key, (getStringSetFromPreferences(key) ?: emptySet()) - value).apply()
    }
}
