package com.mitavik.ad.s1

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.mitavik.ad.s1.presentation.di.CALLBACK_HOSTS_PROPERTY
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.backend.BackendStandIn
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.LocalTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UrgentTest {

    private val backend: BackendStandIn = AppHost.start()
    private val phone = "96550000001"
    private lateinit var token: String

    init {
        System.setProperty(CALLBACK_HOSTS_PROPERTY, "api.booking.example")
        openUrgentHours("00:00", "23:59")
    }

    @After
    fun stop() = AppHost.stop(backend)

    @Test
    fun outsideTheUrgentHoursTheSettingsMessageShows() {
        val now = LocalTime.now(ZoneId.of("Asia/Kuwait"))
        if (now.hour < 22) openUrgentHours("23:00", "23:59") else openUrgentHours("00:00", "01:00")
        val (main, nav) = startAtHome()
        main.findViewById<View>(R.id.urgentCareContainer).performClick()
        AppHost.await { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Urgent care is available from 8 am to 10 pm." } }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    private fun openUrgentHours(start: String, end: String) = backend.countries[0].asJsonObject.run {
        addProperty("urgent_availability_start_time", start)
        addProperty("urgent_availability_end_time", end)
    }

    /** Logs a Kuwaiti patient in on the backend and starts the app from its launcher to Home. */
    private fun startAtHome(): Pair<MainActivity, NavController> {
        call("POST", "${backend.url}api/v1/auth/send_sms", "phone=$phone")
        token = call("POST", "${backend.url}api/v1/auth/mobile", "phone=$phone&sms=${backend.smsOutbox[phone]}")["authorization"].asString
        call("PATCH", "${backend.url}api/v1/profile", json = """{"first_name": "Sara", "last_name": "Ali", "birth_date": "1990-01-01"}""")
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit()
            .putString("access_token", token).putBoolean("authenticated", true)
            .putBoolean("hasUserSelectedCountry", true).putString("selectedCountryCode", "KW")
            .putString("selectedCountryPaymentMethod", "knet,credit_card").commit()
        val start = Robolectric.buildActivity(TutorialActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        AppHost.await { shadowOf(start).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.await { main.findViewById<View>(R.id.urgentCareContainer)?.isShown == true }
        return main to Navigation.findNavController(main, R.id.section_main)
    }

    /** The token the app holds now: it trades the one it was given for a new one on start. */
    private fun appToken() = RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).getString("access_token", null)

    /** A call of the test's own on the backend (form or JSON body), as the patient once logged in. */
    private fun call(method: String, url: String, form: String? = null, json: String? = null): JsonObject {
        val body = form?.toRequestBody("application/x-www-form-urlencoded".toMediaType())
            ?: json?.toRequestBody("application/json".toMediaType())
            ?: if (method == "GET") null else ByteArray(0).toRequestBody()
        val request = Request.Builder().url(url).method(method, body)
            .apply { (appToken() ?: if (::token.isInitialized) token else null)?.let { header("authorization", it) } }.build()
        val text = OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.body!!.string() }; it.body!!.string() }
        val parsed = JsonParser.parseString(text)
        return if (parsed.isJsonObject) parsed.asJsonObject else JsonObject()
    }
}
