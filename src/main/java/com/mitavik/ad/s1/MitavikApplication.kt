/*
 * Starts app-wide services once, when the process creates its Application: connectivity tracking,
 * Braze messaging, the Microblink licence, Koin dependency injection, Firebase and Google
 * Analytics, and Freshchat. onCreate stores the instance and each service handle in companion
 * fields, so other code reaches them statically. The order of the steps matters where one feeds
 * another: initGoogleAnalytics must set sAnalytics before getDefaultTracker runs, and Koin must
 * start before anything resolves its modules.
 */
package com.mitavik.ad.s1

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.microblink.MicroblinkSDK
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.presentation.di.getModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MitavikApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before any other step, so the lateinit instance can already be read by whatever the
        // later steps trigger.
        instance = this

        BrazeLogger.logLevel = Log.VERBOSE
        NetworkStateHolder.registerConnectivityBroadcaster(this)
        registerBraze()
        // A failing licence call only prints the stack trace, so startup continues without
        // stopping.
        try {
            MicroblinkSDK.setLicenseKey(getString(R.string.blinkIdKey), this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initKoin()
        // Registered after Braze has been configured, so the lifecycle listener works with an
        // instance that is already set up.
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(true, true))
        initStetho()
        initFirebaseAnalytics()
        initGoogleAnalytics()
        initFreshDesk()
        registerBraze()
    }

    /**
     * Synchronized so that concurrent callers create at most one tracker. The first call builds it
     * from the global_tracker XML, and later calls return the cached one. It needs sAnalytics to
     * be set by initGoogleAnalytics first; otherwise the !! throws a NullPointerException.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (sTracker == null) {
            sTracker = sAnalytics!!.newTracker(R.xml.global_tracker)
        }
        return sTracker
    }

    private fun registerBraze() {
        // Braze Configuration
        val configBuilder = BrazeConfig.Builder()
            .setApiKey("YOUR_BRAZE_API_KEY")
            .setCustomEndpoint(resources.getString(R.string.com_braze_custom_endpoint))
            .setSessionTimeout(60) // number of seconds to keep a session open
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID") // Sender ID for Firebase Cloud Messaging
            .setHandlePushDeepLinksAutomatically(true) // Set this to true to have Braze automatically handle push deep links.
            .setGreatNetworkDataFlushInterval(10) // change the data flush interval
            .build()

        Braze.configure(this, configBuilder)
        // The instance is fetched after configure, so the static braze field holds the configured
        // client.
        braze = Braze.getInstance(this)
    }

    private fun initFreshDesk() {
        val config =
            FreshchatConfig("YOUR_FRESHCHAT_APP_ID",
                "YOUR_FRESHCHAT_APP_KEY")
        config.domain = "msdk.freshchat.com"
        config.isCameraCaptureEnabled = true
        config.isGallerySelectionEnabled = true
        config.isResponseExpectationEnabled = true
        Freshchat.getInstance(applicationContext).init(config)
    }

    private fun initStetho() {
    }

    private fun initFirebaseAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    private fun initGoogleAnalytics() {
        // sAnalytics is assigned before getDefaultTracker is called because that method
        // dereferences it with !!.
        sAnalytics = GoogleAnalytics.getInstance(this)
        sTracker = getDefaultTracker()
    }

    private fun initKoin() {
        // Koin can be started only once per process, which holds here because Application.onCreate
        // runs once per process.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@MitavikApplication)
            modules(getModules())
        }
    }

    /**
     * Shared statics filled in by onCreate. The lateinit fields throw
     * UninitializedPropertyAccessException if they are read before it runs.
     */
    companion object {
        val DEBUG_CARD_BUNDLE_ALEX: Bundle = bundleOf(
            "first_name" to "Alex",
            "last_name" to "Smith",
            "gender" to "M",
            "civil_id" to "200000000000",
            "birthday" to "22.10.1994",
            "msisdn" to "90000000000"
        )

        /**
         * An alias of the same Bundle object, so any change made through one name shows through
         * the other.
         */
        val DEBUG_CARD_BUNDLE: Bundle = DEBUG_CARD_BUNDLE_ALEX

        lateinit var instance: MitavikApplication
        lateinit var firebaseAnalytics: FirebaseAnalytics
        var sAnalytics: GoogleAnalytics? = null
        var sTracker: Tracker? = null
        var braze: Braze? = null
        const val DEBUG_MODE = false
    }
}
