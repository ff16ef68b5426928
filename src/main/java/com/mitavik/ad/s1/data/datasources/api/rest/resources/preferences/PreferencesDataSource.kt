/*
 * Declares a key-value preference store for strings, string sets, ints, floats and booleans. Most
 * readers come in two forms: one returns null for a missing key, the other returns a
 * caller-supplied default. Writers store a single value under a key, and further methods remove
 * one key, one string or the whole store.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences

interface PreferencesDataSource {
    fun getStringFromPreferences(key: String): String?
    fun getStringFromPreferences(key: String, defValue: String): String
    fun getStringSetFromPreferences(key: String): Set<String>?
    fun getIntFromPreferences(key: String): Int?
    fun getIntFromPreferences(key: String, defValue: Int): Int
    fun getFloatFromPreferences(key: String, defaultValue: Float): Float
    /**
     * Unlike the other getters, this has neither a nullable result nor a default parameter, so a
     * plain Boolean always comes back.
     */
    fun getBooleanFromPreferences(key: String): Boolean
    /**
     * The value is nullable, so a null can be passed in as well as text.
     */
    fun saveStringToPreferences(key: String, value: String?)
    /**
     * Takes one String, while the set reader for the same key type returns a Set<String>.
     */
    fun saveStringToArrayStringsPreferences(key: String, value: String)
    fun saveIntToPreferences(key: String, value: Int)
    fun saveFloatToPreferences(key: String, value: Float)
    fun saveBooleanToPreferences(key: String, value: Boolean)
    /**
     * Takes only a value, with no key.
     */
    fun deleteStringFromPreferences(value: String)
    fun clearPrefs()
    fun clearPreferenceValue(key: String)
    /**
     * Takes both a key and a value, unlike deleteStringFromPreferences.
     */
    fun deleteStringFromSetPreferences(key: String, value: String)
}
