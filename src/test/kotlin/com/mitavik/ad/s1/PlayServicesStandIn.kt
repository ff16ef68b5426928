/*
 * Makes a Robolectric app look as if Google Play services were installed and Firebase had already
 * registered. `install` must run before Firebase starts. It first writes a registered installation
 * file into filesDir, then installs the com.google.android.gms package and routes any bind of the
 * REGISTER intent to a Messenger that runs on the main looper. That Messenger keeps its own token
 * map for as long as the binding lasts, so repeated requests with the same key get the same token
 * until a delete arrives.
 */
package com.mitavik.ad.s1

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.installations.local.PersistedInstallation
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.SecureRandom
import java.util.Base64

/**
 * Stands in for what Google Play services does on a device for the app's push registration: the
 * package com.google.android.gms with its registration service, which Firebase's Rpc binds to and
 * sends each registration request as a message; the stand-in answers with a token of its own
 * making, one per app, sender and scope, as Google's push registration server does. The device
 * also keeps the app's Firebase installation from an earlier start, so Firebase Installations
 * has its auth token at hand and calls no Google server.
 */
object PlayServicesStandIn {

    private const val GMS = "com.google.android.gms"
    private const val REGISTER = "com.google.android.c2dm.intent.REGISTER"

    private val random = SecureRandom()

    /** Call before the app's Firebase starts (the providers are created). */
    fun install(app: Application) {
        // The installation is written first, so the file is on disk before anything binds.
        persistInstallation(app)
        val service = ComponentName(GMS, "$GMS.gcm.RegistrationService")
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = GMS
            @Suppress("DEPRECATION")
            versionCode = 23_000_000
            // The package is given the c2dm SEND permission, marked as granted, next to its
            // registration service and REGISTER filter.
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        })
        packageManager.addServiceIfNotPresent(service)
        packageManager.addIntentFilterForService(service, IntentFilter(REGISTER))
        // A bindService for REGISTER aimed at the GMS package gets this Messenger's binder. Each
        // install call builds a new Messenger, and with it an empty token map.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(REGISTER).setPackage(GMS), service, registrationService().binder
        )
    }

    /** Answers each request on the Messenger it came with: a token for registration, none once deleted. */
    private fun registrationService(): Messenger {
        // Tokens are keyed by package, sender and scope joined with "|". A missing value joins as
        // the text "null", for example "pkg|sender|null".
        val tokens = mutableMapOf<String, String>()
        return Messenger(Handler(Looper.getMainLooper()) { request ->
            val data = request.data.getBundle("data") ?: Bundle()
            val key = listOf(request.data.getString("pkg"), data.getString("sender"), data.getString("scope")).joinToString("|")
            // A delete removes the key's token, so the next registration for that key makes a new
            // one.
            val answer = if (data.getString("delete") != null) {
                tokens.remove(key)
                Bundle().apply { putString("unregistered", request.data.getString("pkg")) }
            } else {
                // getOrPut keeps the first token made for a key, and each token is the app id, a
                // colon and 105 random characters.
                val token = tokens.getOrPut(key) { "${data.getString("appid")}:${randomText(105)}" }
                Bundle().apply { putString("registration_id", token) }
            }
            // The reply copies arg1 from the request and nests the answer under "data", the same
            // shape as the request.
            request.replyTo.send(Message.obtain().apply {
                arg1 = request.arg1
                this.data = Bundle().apply { putBundle("data", answer) }
            })
            // Returning true marks the message as handled.
            true
        })
    }

    /** The installation as Firebase Installations keeps it once registered, with a live auth token. */
    private fun persistInstallation(app: Application) {
        // If the resources hold no Firebase options, nothing is written.
        val options = FirebaseOptions.fromResource(app) ?: return
        val key = FirebaseApp.getPersistenceKey(FirebaseApp.DEFAULT_APP_NAME, options)
        // The creation time is now and the expiry is 7 × 24 × 3600 = 604,800 seconds, so the auth
        // token stays live for a whole test run.
        val entry = JSONObject()
            .put("Fid", randomText(22))
            .put("Status", PersistedInstallation.RegistrationStatus.REGISTERED.ordinal)
            .put("AuthToken", randomText(64))
            .put("RefreshToken", randomText(64))
            .put("TokenCreationEpochInSecs", System.currentTimeMillis() / 1000)
            .put("ExpiresInSecs", 7 * 24 * 3600)
        File(app.filesDir, "PersistedInstallation.$key.json").writeText(entry.toString())
    }

    private fun randomText(length: Int): String {
        // The bytes are URL-safe Base64 without padding, cut to the requested length. For example,
        // 22 bytes encode to 30 characters, of which the first 22 are kept.
        val bytes = ByteArray(length).also { random.nextBytes(it) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes).take(length)
    }
}
