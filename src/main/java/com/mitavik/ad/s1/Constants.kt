/*
 * Holds shared string keys and fixed values in one singleton object, so that preference storage,
 * intent bundles and other code all read the same literals.
 */
package com.mitavik.ad.s1

/**
 * Application Constants class
 */
object Constants {

    //PREFERENCES
    const val SP_KEY_FCM_TOKEN = "fcm_token"
    const val ACCESS_TOKEN_KEY = "access_token"
    const val REFRESH_TOKEN_KEY = "refresh_token"
    const val HEALTH_MANAGER = "health_manager"
    const val GOOGLE_FIT = "google_fit"

    const val FILE_PROVIDER = "tsvb.mitavik.android.fileprovider"

    const val INVALID_TOKEN_RESULT: String = "Invalid JWT"

    const val INCOMING_CALL_TIMEOUT: Long = 60_000

    //Bundle keys
    const val Intent_Key = "Intent_Key"
    /**
     * Bundle keys are plain strings, so a sender and a receiver must use the same constant for a
     * value to be found.
     */
    const val URGENT_ID = "urgent_id"
    const val PATIENT_ID = "patient_id"
    const val USER_ROLE = "userRole"

}
