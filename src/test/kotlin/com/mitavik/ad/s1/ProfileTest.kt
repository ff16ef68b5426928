/*
 * Tests the profile area of MainActivity under Robolectric, against a BackendStandIn that AppHost
 * starts for each test and stops after it. logIn signs the phone in through the backend's SMS flow
 * and stores the token and start-up flags in shared preferences. startMain then opens
 * TutorialActivity as the launcher, optionally with a deep link, and builds the MainActivity that
 * it starts, so logIn must come before startMain. After acting in the UI, each test reads the
 * result back with `call` and the token, and covers one of deactivation, profile and child
 * editing, notifications, support chat, gender choice, language, deletion or biometrics. The
 * biometric tests drive Robolectric's BiometricManager and BiometricPrompt shadows.
 */
package com.mitavik.ad.s1

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.freshchat.consumer.sdk.ConversationsActivity
import com.freshchat.consumer.sdk.Freshchat
import com.google.gson.JsonParser
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.backend.BackendStandIn
import com.mitavik.backend.deactivate
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.presentation.base.picker.PickerAdapter
import com.mitavik.ad.s1.util.lang.Lang
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import androidx.appcompat.app.AlertDialog
import com.mitavik.ad.s1.presentation.view.user.profile.ButtonState
import com.mitavik.ad.s1.presentation.view.user.profile.ProfileFragment
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadow.api.Shadow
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
class ProfileTest {

    /**
     * JUnit builds a new instance for every test, so every test gets its own backend.
     */
    private val backend: BackendStandIn = AppHost.start()
    private val phone = "96555501234"

    @After
    fun stop() = AppHost.stop(backend)

    /** Calls the backend as the app would, returning the JSON answer. */
    private fun call(method: String, path: String, form: String = "", token: String = "") =
        OkHttpClient().newCall(Request.Builder().url(backend.url + "api/v1/" + path).header("authorization", token)
            .method(method, if (method == "GET") null else form.toRequestBody(
                (if (form.startsWith("{")) "application/json" else "application/x-www-form-urlencoded").toMediaType()
            )).build()).execute().use { JsonParser.parseString(it.body!!.string()) }

    /** Logs the phone in through the backend and stores what a logged-in start reads. */
    private fun logIn(profile: String = """{"first_name":"Sara","last_name":"Ali","gender":"F"}"""): String {
        call("POST", "auth/send_sms", "phone=$phone")
        // The code is read from the backend's outbox for this phone and then exchanged for the
        // authorization token.
        val code = backend.smsOutbox[phone]
        val token = call("POST", "auth/mobile", "phone=$phone&sms=$code").asJsonObject["authorization"].asString
        // The default profile gives Sara Ali, gender F, which later tests look for on screen and
        // on the backend.
        call("PATCH", "profile", profile, token)
        // commit writes before it returns, unlike apply, so the activity started next already sees
        // the token and flags.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit()
            .putString("access_token", token).putBoolean("authenticated", true)
            .putBoolean("hasUserSelectedCountry", true).putBoolean("is_migrated", true).commit()
        return token
    }

    /** Starts from the launcher (with an optional deep link) and follows it into MainActivity. */
    private fun startMain(link: String? = null): MainActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .apply { link?.let { data = Uri.parse(it) } }
        // TutorialActivity decides where to go. The test waits for the intent it starts, checks
        // that it targets MainActivity, and builds MainActivity from that same intent so the deep
        // link carries through.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        AppHost.await { shadowOf(tutorial).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun MainActivity.nav(): NavController = Navigation.findNavController(this, R.id.section_main)
    /**
     * Returns the most recently added child fragment of the nav host, which is the dialog or sheet
     * on top when one is open.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.section_main)!!.childFragmentManager.fragments.lastOrNull()

    @Test
    fun aDeepLinkOpensTheProfileAndTheTabsNavigate() {
        logIn()
        val main = startMain("app://mitavik.ad.s1/profile")
        AppHost.await { main.nav().currentDestination?.id == R.id.profileFragment }
        AppHost.await { main.findViewById<TextView>(R.id.name_tv)?.text?.contains("Sara") == true }
        val bar = main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar)
        assertTrue(bar.isShown)
        // The tabs are switched by id, and back on profile the terms row must be shown again
        // before it is tapped.
        bar.selectedItemId = R.id.homeFragment
        AppHost.await { main.nav().currentDestination?.id == R.id.homeFragment }
        bar.selectedItemId = R.id.nav_graph_profile
        // Terms opens the page that the settings fetched from the backend name
        AppHost.await { main.findViewById<View>(R.id.termsOfServiceTv)?.isShown == true }
        main.findViewById<View>(R.id.termsOfServiceTv).performClick()
        AppHost.await { main.nav().currentDestination?.id == R.id.webViewFragment }
        // The web view gets the URL from the settings the backend returned.
        assertEquals("https://mitavik.example/terms", main.nav().currentBackStackEntry!!.arguments!!.getString("url"))
        // The bottom bar is hidden while the web view screen is open.
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun aDeactivatedAccountGetsTheSupportDialog() {
        logIn()
        // The account is deactivated after login, so the start itself is what finds it blocked.
        backend.deactivate(phone)
        val main = startMain()
        AppHost.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        // Only the text before the first "%" is compared, because the placeholder is filled in
        // when the dialog is shown.
        assertTrue(text, text.startsWith(main.getString(R.string.dialog_msg_deactive_user).substringBefore("%")))
    }

    /** Profile's edit icon opens the sheet that asks whose profile to edit; returns its view once the user has loaded. */
    private fun chooseProfileToEdit(main: MainActivity): View {
        AppHost.await { main.findViewById<View>(R.id.ivEdit)?.isShown == true }
        main.findViewById<View>(R.id.ivEdit).performClick()
        // The wait covers both the destination and a non-empty tv_name, since the sheet fills in
        // only after the user has loaded.
        AppHost.await { main.nav().currentDestination?.id == R.id.chooseEditProfileFragment && main.shown()?.view?.findViewById<TextView>(R.id.tv_name)?.text?.isNotEmpty() == true }
        return main.shown()!!.requireView()
    }

    @Test
    fun editingAChildSavesItToTheBackend() {
        val token = logIn()
        // The child is created straight on the backend, so it must appear in the sheet's list.
        val child = call("POST", "children", """{"first_name":"Omar","gender":"M"}""", token).asJsonObject
        val main = startMain("app://mitavik.ad.s1/profile")
        chooseProfileToEdit(main).findViewById<RecyclerView>(R.id.rv_children).let { list ->
            AppHost.await { list.childCount == 1 }
            list.getChildAt(0).performClick()
        }
        AppHost.await { main.findViewById<TextView>(R.id.first_name)?.text?.toString() == "Omar" }
        main.findViewById<TextView>(R.id.first_name).text = "Omar Jr"
        main.findViewById<View>(R.id.tvSave).performClick()
        // First the PATCH to the child's id must be seen, then the stored name is re-read until it
        // shows the change.
        AppHost.await { backend.requests.contains("PATCH /api/v1/children/${child["id"]}") }
        AppHost.await { call("GET", "children", token = token).asJsonArray[0].asJsonObject["first_name"].asString == "Omar Jr" }
    }

    @Test
    fun editingTheOwnProfileSavesItOnTheAccount() {
        val token = logIn()
        val main = startMain("app://mitavik.ad.s1/profile")
        chooseProfileToEdit(main).findViewById<View>(R.id.me).performClick()
        AppHost.await { main.findViewById<TextView>(R.id.first_name)?.text?.toString() == "Sara" }
        main.findViewById<TextView>(R.id.last_name).text = "Hassan"
        main.findViewById<View>(R.id.tvSave).performClick()
        AppHost.await { call("GET", "profile", token = token).asJsonObject["last_name"]?.asString == "Hassan" }
        // No request may touch a child path, because editing one's own profile goes to the account
        // only.
        assertTrue(backend.requests.none { it.contains("/children/") })
    }

    @Test
    fun notificationSettingsAreSavedOnTheProfile() {
        val token = logIn()
        val main = startMain("app://mitavik.ad.s1/profile")
        AppHost.await { main.findViewById<View>(R.id.clNotifications)?.isShown == true }
        main.findViewById<View>(R.id.clNotifications).performClick()
        AppHost.await { main.nav().currentDestination?.id == R.id.notificationSettingsFragment }
        AppHost.await { main.shown()?.view?.findViewById<SwitchCompat>(R.id.promotionalSwitch) != null }
        // Setting isChecked fires the switch's listener as a tap would, and the flag is then
        // polled on the profile.
        main.shown()!!.requireView().findViewById<SwitchCompat>(R.id.promotionalSwitch).isChecked = true
        AppHost.await { call("GET", "profile", token = token).asJsonObject["promotional_push_notifications"]?.asBoolean == true }
    }

    @Test
    fun theSupportRowOpensTheSupportChatAndItsRestoreIdIsKeptOnTheAccount() {
        val token = logIn()
        val main = startMain("app://mitavik.ad.s1/profile")
        AppHost.await { main.findViewById<View>(R.id.clSupportChat)?.isShown == true }
        // the settings name Freshchat as the support provider: its conversation screen opens
        main.findViewById<View>(R.id.clSupportChat).performClick()
        assertEquals(ConversationsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The restore id the SDK holds must be non-empty, and after a second start the backend
        // must hold the same id.
        val restoreId = Freshchat.getInstance(main).user.restoreId
        assertTrue(restoreId.isNotEmpty())
        startMain("app://mitavik.ad.s1/profile")
        AppHost.await { call("GET", "profile", token = token).asJsonObject["freshdesk_restore_id"]?.asString == restoreId }
    }

    @Test
    fun aFlowForMenAsksTheUnsetGenderAndTheChoiceOpensIt() {
        // This profile has no gender, so the Men's health tile must ask for one first.
        val token = logIn("""{"first_name":"Sara","last_name":"Ali"}""")
        val main = startMain()
        AppHost.await { main.findViewById<TextView>(R.id.greeting)?.text?.endsWith("Sara") == true }
        val tiles = main.findViewById<RecyclerView>(R.id.recycleViewMitavikServices)
        // Tiles are searched by title among the children already laid out, because the list fills
        // in asynchronously.
        fun tile() = (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_title).text.toString() == "Men's health" }
        AppHost.await { tile() != null }
        tile()!!.performClick()
        AppHost.await { main.shown()?.view?.findViewById<View>(R.id.radioButtonMale) != null }
        val sheet = main.shown()!!.requireView()
        sheet.findViewById<CompoundButton>(R.id.radioButtonMale).isChecked = true
        sheet.findViewById<View>(R.id.btnConfirm).performClick()
        AppHost.await { main.nav().currentDestination?.id == R.id.stigmatizedLandingFragment }
        // The chosen gender must be stored on the backend.
        assertEquals("M", call("GET", "profile", token = token).asJsonObject["gender"].asString)
    }

    @Test
    fun pickingArabicInTheProfileSavesTheLanguage() {
        logIn()
        val main = startMain("app://mitavik.ad.s1/profile")
        AppHost.await { main.nav().currentDestination?.id == R.id.profileFragment }
        // The language sheet is opened by its action id, not through a profile row.
        main.nav().navigate(R.id.action_profileFragment_to_langDialog)
        AppHost.await { main.shown()?.view?.findViewById<RecyclerView>(R.id.list) != null }
        val sheet = main.shown()!!.requireView()
        (sheet.findViewById<RecyclerView>(R.id.list).adapter as PickerAdapter).selectedPosition = Lang.ARABIC.ordinal
        sheet.findViewById<View>(R.id.update).performClick()
        // The language is checked right after the tap, before the looper idles and the screen is
        // rebuilt.
        assertEquals(Lang.ARABIC.name, main.getSharedPreferences(BuildConfig.SHARED_PREF, 0).getString("pref_lang_key", null))
        // the main screen is rebuilt in the chosen language
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deletingTheAccountClearsItAndGoesBackToTheStart() {
        logIn()
        val main = startMain("app://mitavik.ad.s1/profile")
        AppHost.await { main.nav().currentDestination?.id == R.id.profileFragment }
        // The delete dialog is opened by its action id, and actionSecond confirms it.
        main.nav().navigate(R.id.action_profileFragment_to_deleteDialog)
        AppHost.await { main.shown()?.view?.findViewById<View>(R.id.actionSecond) != null }
        main.shown()!!.requireView().findViewById<View>(R.id.actionSecond).performClick()
        AppHost.await { shadowOf(main).nextStartedActivity?.component?.className == TutorialActivity::class.java.name }
        // After deletion the app returns to TutorialActivity and the stored access token is gone.
        assertNull(main.getSharedPreferences(BuildConfig.SHARED_PREF, 0).getString("access_token", null))
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0)
    /**
     * The shadow of the platform BiometricManager lets a test set whether the device can
     * authenticate and with which kind of sensor.
     */
    private fun device() = Shadow.extract<ShadowBiometricManager>(
        RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
    /**
     * Reads the row's state straight from ProfileFragment, so it fails with a cast error if
     * another fragment is on top.
     */
    private fun MainActivity.biometricRow() = (shown() as ProfileFragment).biometric.buttonStatus
    private fun MainActivity.openProfileAndTapBiometric(): MainActivity = apply {
        AppHost.await { findViewById<View>(R.id.clBiometric)?.isShown == true }
        findViewById<View>(R.id.clBiometric).performClick()
    }
    /**
     * Waits until an AlertDialog is showing, then taps the given button, for example
     * BUTTON_POSITIVE.
     */
    private fun answerLatestDialog(button: Int) {
        AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun withoutDeviceBiometricsTheSecureAccessRowOpensPinCreation() {
        logIn()
        // With no usable biometrics, the row must lead to PIN creation instead of a prompt.
        device().setCanAuthenticate(false)
        val main = startMain("app://mitavik.ad.s1/profile").openProfileAndTapBiometric()
        AppHost.await { main.nav().currentDestination?.id == R.id.secureAccessFragment }
    }

    @Test
    fun biometricOptInUnlocksTheNextStartAndCanBeTurnedOff() {
        logIn()
        // the device has an enrolled fingerprint sensor
        device().apply { setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
        val main = startMain("app://mitavik.ad.s1/profile").openProfileAndTapBiometric()
        // Accepting the first dialog leads to the system biometric prompt.
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE)
        AppHost.await { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // A successful prompt stores "biometric" as true, and the row then shows Selected.
        AppHost.await { prefs().getBoolean("biometric", false) }
        assertEquals(ButtonState.Selected, main.biometricRow())
        // the next start asks for the fingerprint before the main screen
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse("app://mitavik.ad.s1/profile"))).setup().get()
        AppHost.await { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Until the prompt succeeds, the tutorial starts nothing.
        assertNull(shadowOf(tutorial).nextStartedActivity)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        var next: Intent? = null
        AppHost.await { shadowOf(tutorial).nextStartedActivity?.also { next = it } != null }
        // The MainActivity built from the unlocked start is used to turn the option off from the
        // same row.
        val unlocked = Robolectric.buildActivity(MainActivity::class.java, next).setup().get().openProfileAndTapBiometric()
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE)
        // The default here is true, so the wait ends only when false has actually been stored.
        AppHost.await { !prefs().getBoolean("biometric", true) }
        assertEquals(ButtonState.Unselected, unlocked.biometricRow())
    }

    @Test
    fun aLockedOutSensorKeepsBiometricsOffAndOffersAPin() {
        logIn()
        device().apply { setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
        val main = startMain("app://mitavik.ad.s1/profile").openProfileAndTapBiometric()
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE)
        AppHost.await { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A lockout error must lead to a dialog offering the app PIN.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "locked")
        AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)
            ?.text?.toString() == main.getString(R.string.biometric_failed_ask_for_mitavik_pin) }
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE)
        AppHost.await { main.nav().currentDestination?.id == R.id.secureAccessFragment }
        // With a default of false, this passes whether the key is stored as false or absent.
        assertTrue(!prefs().getBoolean("biometric", false))
    }
}
