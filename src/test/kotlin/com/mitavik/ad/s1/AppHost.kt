/*
 * Tests call start before launching the app and stop afterwards. Between UI steps, await pumps the
 * main looper, and redirect hands a URL to a web view's client as a page redirect would.
 */
package com.mitavik.ad.s1

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.mitavik.ad.s1.presentation.di.BACKEND_URL_PROPERTY
import com.mitavik.backend.BackendStandIn
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * What the device does for the app that Robolectric leaves out: it creates the content providers
 * of the merged manifest (Firebase's among them), and a backend stand-in on loopback that the
 * app is pointed at.
 */
object AppHost {

    fun start(): BackendStandIn {
        val app = RuntimeEnvironment.getApplication()
        PlayServicesStandIn.install(app)
        // Each provider in the app's package info is built from its class name and created with
        // its ProviderInfo.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // the user has already let the app show incoming calls over other apps
        ShadowSettings.setCanDrawOverlays(true)
        // The backend's URL is set as a system property before start returns, so an app launched
        // afterwards can read it.
        return BackendStandIn().start().also { System.setProperty(BACKEND_URL_PROPERTY, it.url) }
    }

    /** Ends the process: the backend stops and the next test's application starts Koin anew. */
    fun stop(backend: BackendStandIn) {
        backend.stop()
        stopKoin()
    }

    /** Runs the main looper until the condition holds, while the app's network calls complete. */
    fun await(condition: () -> Boolean) {
        // After 40 seconds, check throws an IllegalStateException with the message timed out.
        val end = System.currentTimeMillis() + 40_000
        // The condition is tested before any idling, so one that already holds returns at once.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets background threads, such as network calls, make progress between
            // looper runs.
            Thread.sleep(20)
        }
    }

    /** The billing page sends the browser on to url, which the app's web view client is asked to load. */
    fun redirect(web: WebView, url: String) {
        // A minimal request: a main-frame GET redirect with no gesture and no headers.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }
}
