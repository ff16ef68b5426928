package com.mitavik.ad.s1

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@RunWith(RobolectricTestRunner::class)
class OrdersFlowsAddressesTest {

    private val backend = AppHost.start()
    private val phone = "96550000001"
    private lateinit var token: String

    @After
    fun stop() = AppHost.stop(backend)

    /** Calls the backend as another client of the user would (form fields, or a JSON body). */
    private fun call(method: String, path: String, form: String? = null, json: String? = null): String {
        val type = if (form != null) "application/x-www-form-urlencoded" else "application/json"
        val request = Request.Builder().url(backend.url + "api/v1/" + path)
            .method(method, (form ?: json)?.toRequestBody(type.toMediaType()))
        if (::token.isInitialized) request.header("authorization", token)
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** Logs in through the backend and leaves the app as a login leaves it; returns the main screen. */
    private fun loggedIn(): MainActivity {
        call("POST", "auth/send_sms", form = "phone=$phone")
        token = JsonParser.parseString(call("POST", "auth/mobile", form = "phone=$phone&sms=${backend.smsOutbox[phone]}"))
            .asJsonObject["authorization"].asString
        call("PATCH", "profile", json = """{"first_name":"Sam","gender":"male","birth_date":"1990-01-01"}""")
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, Context.MODE_PRIVATE).edit()
            .putString("access_token", token).putBoolean("authenticated", true).putBoolean("is_migrated", true)
            .putBoolean("hasUserSelectedCountry", true).putString("selectedCountryCode", "KW")
            .putString("selectedCountryName", "Kuwait").commit()
        val launcher = Robolectric.buildActivity(TutorialActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        AppHost.await { shadowOf(launcher).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.await { main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar)?.isShown == true }
        return main
    }

    private fun shown(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { shown(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the text as a user does: the nearest clickable view holding it gets the click. */
    private fun tap(activity: MainActivity, text: String) {
        AppHost.await { shown(activity.window.decorView, text) != null }
        var view: View = shown(activity.window.decorView, text)!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun nav(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.section_main)

    private fun openProfileRow(main: MainActivity, row: String) {
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_profile
        tap(main, row)
    }

    @Test
    fun orderHistoryListsOrdersByStatusAndALockedOrderOpensItsSummary() {
        val main = loggedIn()
        openProfileRow(main, main.getString(R.string.order_history))
        AppHost.await { nav(main).currentDestination?.id == R.id.orderHistoryFragment }
        val order = main.getString(R.string.order)
        AppHost.await { shown(main.window.decorView, "$order #ORD-1") != null }
        assertTrue(shown(main.window.decorView, "$order #ORD-2") == null)
        tap(main, "Completed")
        tap(main, "$order #ORD-2")
        AppHost.await { shown(main.window.decorView, "Minoxidil 5%") != null }
        assertTrue(backend.requests.contains("GET /api/v1/orders/2"))
    }

    @Test
    fun aHealthFlowTileOpensItsSymptomsAndBanners() {
        val main = loggedIn()
        tap(main, "Men's health")
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedLandingFragment }
        AppHost.await { shown(main.window.decorView, "Erectile dysfunction") != null }
        AppHost.await { shown(main.window.decorView, "What causes hair loss?") != null }
        assertTrue(backend.requests.contains("GET /api/v1/flows/1/banners"))
    }

    @Test
    fun savedAddressesAreListedInManageAddresses() {
        val main = loggedIn()
        call("POST", "addresses", form = "name=Home&address_line1=Block+3%2C+Street+12&address_line2=House+7" +
            "&phone_number=96550000001&notes=&lat=29.37&long=47.98&default=true")
        openProfileRow(main, main.getString(R.string.manage_addresses))
        AppHost.await { nav(main).currentDestination?.id == R.id.manageAddressFragment }
        AppHost.await { shown(main.window.decorView, "Home") != null }
        assertEquals(View.GONE, main.findViewById<View>(R.id.clNoAddress).visibility)
    }

    @Test
    fun checkingOutAnOpenOrderChangesTheQuantityOnTheBackend() {
        val main = loggedIn()
        openProfileRow(main, main.getString(R.string.order_history))
        tap(main, main.getString(R.string.order) + " #ORD-1")
        AppHost.await { shown(main.window.decorView, "Finasteride 1 mg") != null }
        main.findViewById<View>(R.id.increment).performClick()
        AppHost.await { backend.requests.contains("POST /api/v1/orders/1/set_order_item_quantity") }
        AppHost.await { main.findViewById<TextView>(R.id.display)?.text?.toString() == "2" }
    }
}
