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
import com.mitavik.backend.BackendStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The steps of the jobs that begin logged in: the user logs in through the backend stand-in as
 * another client of theirs would, the app is left as a login leaves it, and the launcher starts it.
 */
abstract class LoggedInSteps {

    protected val backend: BackendStandIn = AppHost.start()
    protected val phone = "96550000001"
    protected lateinit var token: String

    @After
    fun stop() = AppHost.stop(backend)

    /** Calls the backend (or a full URL) as another client of the user would (form fields, or a JSON body). */
    protected fun call(method: String, path: String, form: String? = null, json: String? = null): String {
        val type = if (form != null) "application/x-www-form-urlencoded" else "application/json"
        val url = if (path.startsWith("http")) path else backend.url + "api/v1/" + path
        val body = (form ?: json ?: "".takeIf { method == "POST" })?.toRequestBody(type.toMediaType())
        val request = Request.Builder().url(url).method(method, body)
        if (::token.isInitialized) request.header("authorization", token)
        return OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** Logs in through the backend and leaves the app as a login leaves it. */
    protected open fun logIn() {
        call("POST", "auth/send_sms", form = "phone=$phone")
        token = JsonParser.parseString(call("POST", "auth/mobile", form = "phone=$phone&sms=${backend.smsOutbox[phone]}"))
            .asJsonObject["authorization"].asString
        call("PATCH", "profile", json = """{"first_name":"Sam","gender":"M","birth_date":"1990-01-01"}""")
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, Context.MODE_PRIVATE).edit()
            .putString("access_token", token).putBoolean("authenticated", true).putBoolean("is_migrated", true)
            .putBoolean("hasUserSelectedCountry", true).putString("selectedCountryCode", "KW")
            .putString("selectedCountryName", "Kuwait").commit()
    }

    /** The main screen that open() started last. */
    protected lateinit var mainScreen: ActivityController<MainActivity>

    /** The main screen that the launch (the launcher, a link or a push) opens. */
    protected fun open(launch: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        val launcher = Robolectric.buildActivity(TutorialActivity::class.java, launch).setup().get()
        var started: Intent? = null
        AppHost.await { shadowOf(launcher).nextStartedActivity?.also { started = it }?.component?.className == MainActivity::class.java.name }
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        val main = mainScreen.get()
        // home shows the bottom bar and greets the user once loaded (a flow tile asks the gender before); a link or a push may lead past it
        AppHost.await { main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar)?.isShown == true && main.findViewById<TextView>(R.id.greeting)?.text?.endsWith("Sam") == true
            || nav(main).currentDestination?.id != R.id.homeFragment }
        return main
    }

    /** Logs in; returns the main screen the launch opens. */
    protected fun loggedIn(launch: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        logIn()
        return open(launch)
    }

    protected fun nav(main: MainActivity): NavController = Navigation.findNavController(main, R.id.section_main)

    /** The window that taps go to. */
    protected open fun top(activity: MainActivity): View = activity.window.decorView

    protected fun shown(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { shown(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Taps the text as a user does (inside the root, if given): the nearest clickable view holding it gets the click. */
    protected fun tap(activity: MainActivity, text: String, root: () -> View? = { top(activity) }) {
        AppHost.await { root()?.let { shown(it, text) } != null }
        var view: View = shown(root()!!, text)!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }
}
