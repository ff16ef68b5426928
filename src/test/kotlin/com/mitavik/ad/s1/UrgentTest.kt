/*
 * Covers the urgent-care flow of the main screen against the local backend: the opening-hours
 * gate, booking through the emergency screen and paying in a WebView, the emergency-number buttons
 * and an already pending request. The init block runs for each test instance before any test body,
 * and @After stops the backend. startAtHome logs a patient in over HTTP, seeds the app's
 * preferences and follows the launcher to MainActivity, and toEmergency walks on from there to the
 * emergency screen. Views are looked up through current, which finds the fragment for the
 * controller's destination, and each step waits through AppHost.await so taps only reach shown
 * views on resumed screens.
 */
package com.mitavik.ad.s1

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.presentation.di.CALLBACK_HOSTS_PROPERTY
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.backend.BackendStandIn
import com.mitavik.backend.urgentAppointmentStatuses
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
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class UrgentTest {

    private val backend: BackendStandIn = AppHost.start()
    private val phone = "96550000001"
    /**
     * Set by startAtHome. call sends it only while the app has not yet stored a token of its own.
     */
    private lateinit var token: String

    /**
     * This runs after the property initializers, so backend exists here. Both settings are in
     * place before any test builds an activity, and the default window keeps urgent care open from
     * 00:00 to 23:59.
     */
    init {
        System.setProperty(CALLBACK_HOSTS_PROPERTY, "api.booking.example")
        openUrgentHours("00:00", "23:59")
    }

    @After
    fun stop() = AppHost.stop(backend)

    @Test
    fun outsideTheUrgentHoursTheSettingsMessageShows() {
        // Picks a window that cannot hold the present Kuwait time. Before 22:00 the window is
        // 23:00–23:59, otherwise 00:00–01:00. At 14:10 urgent care opens only at 23:00, and at
        // 22:30 it closed at 01:00.
        val now = LocalTime.now(ZoneId.of("Asia/Kuwait"))
        if (now.hour < 22) openUrgentHours("23:00", "23:59") else openUrgentHours("00:00", "01:00")
        val (main, nav) = startAtHome()
        main.findViewById<View>(R.id.urgentCareContainer).performClick()
        // The message is matched among all shown dialogs, not just the latest. The check after it
        // shows that the tap left Home as the destination.
        AppHost.await { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Urgent care is available from 8 am to 10 pm." } }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun availableUrgentCareIsBookedPaidAndConfirmed() {
        val (main, nav) = toEmergency()
        // The symptom list has one row per entry of the emergency_symptoms array.
        assertEquals(main.resources.getStringArray(R.array.emergency_symptoms).size, view<RecyclerView>(main, R.id.rv_emergency_symptoms)!!.adapter!!.itemCount)
        click(main, R.id.btn_next)
        awaitScreen(main, nav, R.id.urgentAppointmentSummary)
        // Tapping next created exactly one urgent appointment on the backend; single() fails the
        // test on none or several.
        val id = backend.urgentAppointmentStatuses().keys.single()
        assertEquals(1001, call("GET", "${backend.url}api/v1/appointments/$id")["patient_response"].asJsonObject["symptom"].asJsonObject["id"].asInt)
        // The continue button is waited on until it is enabled, since click only waits for it to
        // be shown.
        AppHost.await { view<View>(main, R.id.continueButton)?.isEnabled == true }
        click(main, R.id.continueButton)
        awaitScreen(main, nav, R.id.webPayUrgentFragment)
        val page = view<WebView>(main, R.id.web_view)!!
        // ShadowWebView records the URL the app loaded instead of fetching it. The test reads that
        // payment page from the backend and pays it with its own POST. redirect then plays the
        // page's navigation to the callback URL on the host set in init, after which the
        // confirmation screen is expected.
        val web: ShadowWebView = shadowOf(page)
        assertEquals(false, call("GET", web.lastLoadedUrl)["paid"].asBoolean)
        call("POST", "${web.lastLoadedUrl}/pay")
        AppHost.redirect(page, "https://api.booking.example/api/v1/appointments/$id/payment/callback?result=ok")
        awaitScreen(main, nav, R.id.urgentConfirmationFragment)
        assertEquals("waiting", call("GET", "${backend.url}api/v1/appointments/$id")["status"].asString)
        // Back from the confirmation goes to Home, not to the payment page.
        main.onBackPressed()
        awaitScreen(main, nav, R.id.homeFragment)
    }

    @Test
    fun onTheEmergencyScreenCall112DialsAndARequestMadeMeanwhileShowsTheError() {
        val (main, nav) = toEmergency()
        click(main, R.id.btn_call_112)
        val dial = shadowOf(main).nextStartedActivity
        // The dial intent is read right after the tap, before any other activity start could be
        // recorded.
        assertEquals(Intent.ACTION_VIEW to "tel:112", dial.action to dial.dataString)
        // While the emergency screen is still open, the test books and confirms an urgent
        // appointment itself. The app's own request on next then meets that pending one and lands
        // on the error screen.
        val id = call("POST", "${backend.url}api/v1/appointments", "set_invoice_value=false")["id"].asInt
        call("POST", "${backend.url}api/v1/appointments/$id/confirm")
        click(main, R.id.btn_next)
        awaitScreen(main, nav, R.id.emergencyErrorFragment)
        assertEquals("You already have a pending urgent request.", view<TextView>(main, R.id.tvErrorSubtitle)!!.text.toString())
        // Only the test's appointment exists, in waiting, so the app's attempt created none.
        assertEquals(listOf("waiting"), backend.urgentAppointmentStatuses().values.toList())
    }

    @Test
    fun whoNeedsCareCalls112() {
        val (main, nav) = startAtHome()
        main.findViewById<View>(R.id.urgentCareContainer).performClick()
        awaitScreen(main, nav, R.id.whoNeedsCareFragment)
        click(main, R.id.btn_call_112)
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "tel:112", dial.action to dial.dataString)
    }

    @Test
    fun aPendingUrgentRequestShowsItsAlertAndOpensItsDetails() {
        val (main, nav) = startAtHome()
        // The pending request is made after Home is up, so the app meets it only when urgent care
        // is tapped. The dialog's positive button opens that appointment's details, with the id
        // passed as appointment_id, and the details screen fetches it from the backend.
        val id = call("POST", "${backend.url}api/v1/appointments", "set_invoice_value=false")["id"].asInt
        call("POST", "${backend.url}api/v1/appointments/$id/confirm")
        main.findViewById<View>(R.id.urgentCareContainer).performClick()
        AppHost.await { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<TextView>(android.R.id.message)?.text?.toString() == "You already have a pending urgent request." } == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitScreen(main, nav, R.id.detailsFragment)
        assertEquals(id, nav.currentBackStackEntry!!.arguments!!.getInt("appointment_id"))
        AppHost.await { backend.requests.contains("GET /api/v1/appointments/$id") }
    }

    /** Home → urgent care → me → the first urgent problem (one symptom) → the emergency screen. */
    private fun toEmergency(): Pair<MainActivity, NavController> {
        val (main, nav) = startAtHome()
        main.findViewById<View>(R.id.urgentCareContainer).performClick()
        awaitScreen(main, nav, R.id.whoNeedsCareFragment)
        click(main, R.id.me)
        awaitScreen(main, nav, R.id.appointmentUrgentProblemsFragment)
        AppHost.await { view<RecyclerView>(main, R.id.rv_urgent_problems)?.findViewHolderForAdapterPosition(0) != null }
        view<RecyclerView>(main, R.id.rv_urgent_problems)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        awaitScreen(main, nav, R.id.emergency)
        return main to nav
    }

    /** The page's request to open a URL, as the WebView hands it to its client. */
    /** The fragment of the current destination: who-needs-care is a dialog, never the primary navigation fragment. */
    private fun current(main: MainActivity): Fragment? {
        // Only fragment and dialog destinations name a class, so other kinds give null. The nav
        // host's child fragments are then searched from the end, so the most recently added
        // fragment of that class wins. The cast throws if section_main holds no NavHostFragment.
        val name = when (val destination = Navigation.findNavController(main, R.id.section_main).currentDestination) {
            is FragmentNavigator.Destination -> destination.className
            is DialogFragmentNavigator.Destination -> destination.className
            else -> null
        }
        return (main.supportFragmentManager.findFragmentById(R.id.section_main) as NavHostFragment).childFragmentManager
            .fragments.lastOrNull { it.javaClass.name == name }
    }

    /**
     * The lookup stays inside the current fragment's view, so the same id on a screen further down
     * the back stack, or in the activity around it, is never found by mistake.
     */
    private fun <T : View> view(main: MainActivity, id: Int): T? = current(main)?.view?.findViewById<T>(id)

    private fun click(main: MainActivity, id: Int) {
        AppHost.await { view<View>(main, id)?.isShown == true }
        view<View>(main, id)!!.performClick()
    }

    /**
     * The destination can change before its fragment is added and resumed. Waiting for both keeps
     * later view lookups from missing the new screen.
     */
    private fun awaitScreen(main: MainActivity, nav: NavController, destination: Int) {
        AppHost.await { nav.currentDestination?.id == destination }
        AppHost.await { current(main)?.isResumed == true }
    }

    /**
     * Edits the first country of the backend's country JSON in place, so the window applies to
     * every later read of the countries.
     */
    private fun openUrgentHours(start: String, end: String) = backend.countries[0].asJsonObject.run {
        addProperty("urgent_availability_start_time", start)
        addProperty("urgent_availability_end_time", end)
    }

    /** Logs a Kuwaiti patient in on the backend and starts the app from its launcher to Home. */
    private fun startAtHome(): Pair<MainActivity, NavController> {
        // The login goes the app's way: the code is read from smsOutbox, the token comes from the
        // authorization field, and the profile is filled in before the app starts.
        call("POST", "${backend.url}api/v1/auth/send_sms", "phone=$phone")
        token = call("POST", "${backend.url}api/v1/auth/mobile", "phone=$phone&sms=${backend.smsOutbox[phone]}")["authorization"].asString
        call("PATCH", "${backend.url}api/v1/profile", json = """{"first_name": "Sara", "last_name": "Ali", "birth_date": "1990-01-01"}""")
        // With a logged-in user and a chosen country and payment methods in the preferences, the
        // launcher is expected to move straight to MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit()
            .putString("access_token", token).putBoolean("authenticated", true)
            .putBoolean("hasUserSelectedCountry", true).putString("selectedCountryCode", "KW")
            .putString("selectedCountryPaymentMethod", "KNET,CC").commit()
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
        // A form wins over JSON. With neither, GET sends no body and any other method sends an
        // empty one, because OkHttp rejects a null body for POST, PUT and PATCH.
        val body = form?.toRequestBody("application/x-www-form-urlencoded".toMediaType())
            ?: json?.toRequestBody("application/json".toMediaType())
            ?: if (method == "GET") null else ByteArray(0).toRequestBody()
        // The header prefers the token the app holds now and falls back to the one from
        // startAtHome. With neither, no authorization header is sent.
        val request = Request.Builder().url(url).method(method, body)
            .apply { (appToken() ?: if (::token.isInitialized) token else null)?.let { header("authorization", it) } }.build()
        // A failing status fails the check with the body as its message. Otherwise the body is
        // read once, inside use, before the response closes.
        val text = OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.body!!.string() }; it.body!!.string() }
        val parsed = JsonParser.parseString(text)
        // A reply that is not a JSON object, such as an empty body or an array, comes back as an
        // empty object, so every field read from it gives null.
        return if (parsed.isJsonObject) parsed.asJsonObject else JsonObject()
    }
}
