package com.mitavik.ad.s1

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.pin.custom_view.PinLockView
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp.OtpTextView
import com.mitavik.ad.s1.util.pincode.PinCodeLayout
import com.mitavik.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private val backend: BackendStandIn = AppHost.start()

    @After
    fun stop() = AppHost.stop(backend)

    private fun launch(): AppCompatActivity = Robolectric.buildActivity(
        TutorialActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    init {
        // The device's SIM is from Kuwait
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setSimCountryIso("kw")
    }

    private fun nav(activity: AppCompatActivity): NavController = Navigation.findNavController(activity, R.id.section_tutorial)

    private fun startsMain(activity: AppCompatActivity) =
        shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name

    /** From the launcher's "Get started" to the phone screen; the number is typed and sent. */
    private fun enterPhone(activity: AppCompatActivity, number: String, countryIndex: Int? = null) {
        AppHost.await { activity.findViewById<View>(R.id.btn_get_started)?.isShown == true }
        activity.findViewById<View>(R.id.btn_get_started).performClick()
        AppHost.await { nav(activity).currentDestination?.id == R.id.enteringPhoneFragment }
        AppHost.await { activity.findViewById<TextView>(R.id.country)?.text?.isNotEmpty() == true }
        countryIndex?.let { index ->
            // the selector opens nothing until the backend's country list has arrived: tap until it opens
            val fragments = activity.supportFragmentManager
            AppHost.await {
                fragments.findFragmentByTag("FragmentCountryBottomSheet")?.view != null || run {
                    if (fragments.findFragmentByTag("FragmentCountryBottomSheet") == null) activity.findViewById<View>(R.id.country_selector_block).performClick()
                    fragments.executePendingTransactions()
                    false
                }
            }
            val sheet = activity.supportFragmentManager.findFragmentByTag("FragmentCountryBottomSheet") as DialogFragment
            sheet.requireView().findViewById<NumberPickerView>(tsvb.mitavik.android.R.id.country).value = index
            sheet.requireView().findViewById<View>(R.id.btn_select).performClick()
        }
        activity.findViewById<EditText>(R.id.phone).setText(number)
        AppHost.await { activity.findViewById<View>(R.id.btn_create_account).isShown }
        // a tap does nothing until the country list has loaded and a country is selected: tap, when no loading dialog covers the button, until the number is sent
        AppHost.await {
            backend.requests.any { it == "POST /api/v1/auth/send_sms" || it == "POST /api/v1/auth/mobile" } || run {
                if (ShadowDialog.getLatestDialog()?.isShowing != true) activity.findViewById<View>(R.id.btn_create_account).performClick()
                false
            }
        }
    }

    /** Signs 965 <number> up with the code the backend sent, up to the secure access screen. */
    private fun signUp(activity: AppCompatActivity, number: String = "12345678") {
        enterPhone(activity, number)
        AppHost.await { activity.findViewById<View>(R.id.otp_view)?.isShown == true && "965$number" in backend.smsOutbox }
        activity.findViewById<OtpTextView>(R.id.otp_view).setOTP(backend.smsOutbox.getValue("965$number"))
        AppHost.await { nav(activity).currentDestination?.id == R.id.secureAccessFragment }
    }

    /** Types the PIN in the sheet FragmentSecureAccess shows, then again in its confirmation. */
    private fun createPin(pin: String) {
        repeat(2) { time ->
            AppHost.await { ShadowDialog.getShownDialogs().size > time && ShadowDialog.getLatestDialog().findViewById<View>(R.id.pin_code_block) != null }
            ((ShadowDialog.getLatestDialog().findViewById<PinCodeLayout>(R.id.pin_code_block)).getChildAt(0) as EditText).setText(pin)
        }
    }

    /** Taps the PIN on the unlock screen's keypad. */
    private fun tapPin(activity: AppCompatActivity, pin: String) {
        val keypad = activity.findViewById<PinLockView>(R.id.pin_code_block)
        pin.forEach { digit ->
            (0 until keypad.childCount).map { keypad.getChildAt(it) as TextView }.first { it.text == digit.toString() }.performClick()
        }
    }

    /** Signs up, sets the PIN 123456 and starts the app again, to its unlock screen. */
    private fun unlockScreen(): AppCompatActivity {
        val first = launch()
        signUp(first)
        createPin("123456")
        AppHost.await { startsMain(first) }
        val activity = launch()
        AppHost.await { nav(activity).currentDestination?.id == R.id.pinCodeFragment }
        return activity
    }

    @Test
    fun signingUpWithTheCodeSentBySmsLogsIn() {
        val activity = launch()
        signUp(activity)
        // the device's push token, from Play services' registration, reaches the backend
        AppHost.await { backend.users[PHONE]?.devices?.isNotEmpty() == true }
        assertTrue(backend.requests.containsAll(listOf("POST /api/v1/auth/send_sms", "POST /api/v1/auth/mobile", "GET /api/v1/auth/whoami", "PATCH /api/v1/profile")))
        assertEquals(R.id.secureAccessFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndLogsNoOneIn() {
        val activity = launch()
        enterPhone(activity, "12345678")
        AppHost.await { nav(activity).currentDestination?.id == R.id.verificationMobileFragment }
        val wrong = if (backend.smsOutbox[PHONE] == "111111") "222222" else "111111"
        activity.findViewById<OtpTextView>(R.id.otp_view).setOTP(wrong)
        AppHost.await { activity.findViewById<View>(R.id.error_block).isShown }
        assertFalse(PHONE in backend.users)
        assertEquals(R.id.verificationMobileFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun loggingInFromACountryThatSendsNoSmsNeedsNoCode() {
        val activity = launch()
        enterPhone(activity, "512345678", countryIndex = 1)
        AppHost.await { "966512345678" in backend.users }
        assertFalse(backend.requests.contains("POST /api/v1/auth/send_sms"))
    }

    @Test
    fun aPinSetAfterSignUpUnlocksTheNextStart() {
        val activity = unlockScreen()
        tapPin(activity, "123456")
        AppHost.await { startsMain(activity) }
    }

    @Test
    fun aWrongPinIsRefusedAndForgotPinShowsSupport() {
        val activity = unlockScreen()
        tapPin(activity, "654321")
        AppHost.await { activity.findViewById<View>(R.id.error_pin).isShown }
        assertEquals(R.id.pinCodeFragment, nav(activity).currentDestination?.id)
        activity.findViewById<View>(R.id.forgot_pin).performClick()
        AppHost.await { nav(activity).currentDestination?.id == R.id.forgotPinCodeFragment }
        AppHost.await { activity.findViewById<TextView>(R.id.forgot_pin_title)?.text?.contains(activity.getString(R.string.customer_support)) == true }
        assertTrue(backend.requests.contains("GET /api/v1/settings"))
    }

    private companion object {
        const val PHONE = "96512345678"
    }
}
