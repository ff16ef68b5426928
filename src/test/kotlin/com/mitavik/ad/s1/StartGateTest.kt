/*
 * Drives the launcher screen through its start-up gates against a local backend: biometric unlock,
 * the PIN fallback, guest entry, the forced update, the language switch and loss of network. Each
 * test gets its own backend from the property initializer, which JUnit runs once per test
 * instance, and @After stops it. The helpers build on one another: launch starts the launcher
 * activity and guestMain clicks on through to the main activity. biometricUser logs in over HTTP
 * through post and seeds the shared preferences before a launch reads them. Tests advance only
 * through AppHost.await conditions on views, destinations, dialogs or what the backend recorded.
 */
package com.mitavik.ad.s1

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialFragment
import com.mitavik.ad.s1.util.lang.Lang
import com.mitavik.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@RunWith(RobolectricTestRunner::class)
class StartGateTest {

    private val backend: BackendStandIn = AppHost.start()

    @After
    fun stop() = AppHost.stop(backend)

    /**
     * setup() takes the activity through create, start and resume before get() returns it.
     */
    private fun launch() = Robolectric.buildActivity(
        TutorialActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    /** Taps "Continue as guest" on the launcher and opens the main screen it starts. */
    private fun guestMain(): MainActivity {
        val activity = launch()
        // The click waits until the button is shown, because performClick would fire the listener
        // on a hidden view too.
        AppHost.await { activity.findViewById<View>(R.id.continueAsGuest)?.isShown == true }
        activity.findViewById<View>(R.id.continueAsGuest).performClick()
        // Robolectric records the intent of a started activity instead of starting it.
        // nextStartedActivity also removes the intent it returns, so MainActivity is built by hand
        // right after.
        AppHost.await { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppHost.await { main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar)?.isShown == true }
        return main
    }

    /**
     * Sends a form-encoded POST to the backend without going through the app and returns the body
     * as text, closing the response through use. The path is appended to backend.url after
     * api/v1/, so that URL has to end with a slash.
     */
    private fun post(path: String, form: String) = OkHttpClient().newCall(Request.Builder().url(backend.url + "api/v1/" + path)
        .post(form.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute().use { it.body!!.string() }

    /** A logged-in user whose biometric opt-in is on, on a device with an enrolled fingerprint sensor. */
    private fun biometricUser() {
        // This is the app's login done by hand. send_sms puts a code for the phone into smsOutbox,
        // and auth/mobile trades phone and code for a reply whose first authorization field the
        // regex pulls out. If the field is missing, !! fails the test.
        val phone = "96550000002"
        post("auth/send_sms", "phone=$phone")
        val token = Regex("\"authorization\":\"([^\"]+)\"").find(post("auth/mobile", "phone=$phone&sms=${backend.smsOutbox[phone]}"))!!.groupValues[1]
        // commit writes synchronously, so the launch that follows already finds an authenticated,
        // migrated user with a country chosen and the biometric opt-in on.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit()
            .putString("access_token", token).putBoolean("authenticated", true).putBoolean("is_migrated", true)
            .putBoolean("hasUserSelectedCountry", true).putBoolean("biometric", true).commit()
        // The shadow of the system BiometricManager is told that a strong biometric can
        // authenticate.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .apply { setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
    }

    @Test
    fun withBiometricsOnTheLauncherPromptsAndFiveErrorsCloseTheApp() {
        biometricUser()
        val activity = launch()
        // Each of the first four errors is answered by a fresh prompt, and only the fifth error,
        // which comes after the rejected finger below, closes the app. The count is therefore of
        // errors, not of prompts or attempts.
        repeat(4) {
            AppHost.await { ShadowBiometricPrompt.getCurrentPrompt() != null }
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT, "timeout")
        }
        // a rejected finger is not an error: the prompt stays and the count does not move
        AppHost.await { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.failCurrentSessionOnce()
        // Idling the main looper runs whatever the failed attempt posted, before the check that
        // the prompt is still up and the activity still running.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!activity.isFinishing && ShadowBiometricPrompt.getCurrentPrompt() != null)
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT, "timeout")
        AppHost.await { activity.isFinishing }
        // Closing after the fifth error starts no other activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withBiometricsOnButNoUsableSensorTheLauncherAsksForThePin() {
        biometricUser()
        // The same user, but with a stored PIN and a biometric manager that can no longer
        // authenticate. The launcher is expected to move to the PIN screen instead of prompting.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit().putString("pin", "1234").commit()
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)
        val activity = launch()
        AppHost.await { Navigation.findNavController(activity, R.id.section_tutorial).currentDestination?.id == R.id.pinCodeFragment }
    }

    @Test
    fun continuingAsGuestOpensTheMainScreen() {
        val main = guestMain()
        // backend.requests holds method-and-path strings, so this shows that the guest login
        // reached the backend.
        assertTrue(backend.requests.contains("POST /api/v1/auth/guest"))
        assertEquals(4, main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).menu.size())
    }

    @Test
    fun aGuestTappingHealthIsAskedToRegister() {
        val main = guestMain()
        // Setting selectedItemId goes through the bottom bar's selection as a tap would. For a
        // guest the health tab answers with a login dialog and home stays the destination.
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_health
        AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // The expected message is the login template with the health-specific text filled in.
        assertEquals(main.getString(R.string.dialog_login_message, main.getString(R.string.my_health_dialog_message)),
            prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.homeFragment, Navigation.findNavController(main, R.id.section_main).currentDestination?.id)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        // next is captured inside the condition, because nextStartedActivity pops the intent and a
        // second call would return null.
        AppHost.await { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(TutorialActivity::class.java.name, next!!.component!!.className)
        // The register button reopens the launcher activity with a data URI aimed at its phone
        // step, and it finishes the main activity.
        assertEquals("app://mitavik.ad.s1/phone", next!!.dataString)
        assertTrue(main.isFinishing)
    }

    @Test
    fun anUnsupportedVersionAsksForAnUpdate() {
        // The test takes 1000 to be above this build's own version, so the start-up version check
        // should treat the build as unsupported.
        backend.minSupportedVersion = 1000
        val activity = launch()
        AppHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.update), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        // The tutorial container must not appear behind the update dialog. A container that was
        // never inflated passes this too.
        assertTrue(activity.findViewById<View>(R.id.container)?.isShown != true)
    }

    @Test
    fun switchingToArabicIsSavedAndSentToTheBackend() {
        val activity = launch()
        AppHost.await { activity.findViewById<View>(R.id.languageContainer)?.isShown == true }
        activity.findViewById<View>(R.id.languageContainer).performClick()
        // Choosing the other language saves it in the preferences before the clicks return, which
        // is why the assert can follow at once.
        activity.findViewById<View>(R.id.otherLanguage).performClick()
        assertEquals(Lang.ARABIC.name, activity.getSharedPreferences(BuildConfig.SHARED_PREF, 0).getString("pref_lang_key", null))
        // A new launcher activity stands for the app after the switch. It sends the Arabic locale,
        // which the backend appends to locales, and it shows the Arabic label and title.
        val recreated = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        AppHost.await { backend.locales.lastOrNull() == "ar" }
        assertEquals(TutorialFragment.ARABIC_KEY, recreated.findViewById<TextView>(R.id.selectedLanguageTextV).text.toString())
        AppHost.await { recreated.findViewById<TextView>(R.id.tutorial_tv_main)?.text?.toString() == "استشر طبيبًا عبر الإنترنت" }
    }

    @Test
    fun losingTheConnectionShowsTheNoNetworkScreenUntilItReturns() {
        val activity = launch()
        AppHost.await { activity.findViewById<View>(R.id.container)?.isShown == true }
        // The shadow exposes the network callbacks the app registered. Calling onLost and then
        // onAvailable on each of them with the active network plays a drop and a return, and
        // navigation follows to the no-network screen and back.
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        val network = activity.getSystemService(ConnectivityManager::class.java).activeNetwork
        val navController = Navigation.findNavController(activity, R.id.section_tutorial)
        connectivity.networkCallbacks.forEach { it.onLost(network!!) }
        AppHost.await { navController.currentDestination?.id == R.id.noNetworkFragment }
        connectivity.networkCallbacks.forEach { it.onAvailable(network!!) }
        AppHost.await { navController.currentDestination?.id == R.id.tutorialFragment }
    }
}
