/*
 * Drives the sign-up, SMS code, PIN and country-picker screens of a Robolectric-built app against
 * the backend held in `backend`, then checks both the screen reached and what the backend
 * recorded. The helpers build on one another: createPin answers the two PIN sheets that follow
 * signUp, and unlockScreen chains launch, signUp and createPin, then launches again so later taps
 * go to the unlock keypad. Several tests call recreate on the activity controller to check that
 * open sheets survive a configuration change.
 */
package com.mitavik.ad.s1

import android.content.Intent
import android.os.Looper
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
class AccountTest : SignUpSteps() {

    /** Types the PIN in the sheet FragmentSecureAccess shows, then again in its confirmation. */
    private fun createPin(pin: String) {
        // On pass 0 the wait needs one shown dialog and on pass 1 a second one, so the
        // confirmation sheet must have opened before the PIN is typed again; the text goes into
        // the PinCodeLayout's first child, which the cast requires to be an EditText.
        repeat(2) { time ->
            AppHost.await { ShadowDialog.getShownDialogs().size > time && ShadowDialog.getLatestDialog().findViewById<View>(R.id.pin_code_block) != null }
            ((ShadowDialog.getLatestDialog().findViewById<PinCodeLayout>(R.id.pin_code_block)).getChildAt(0) as EditText).setText(pin)
        }
    }

    /** Taps the PIN on the unlock screen's keypad. */
    private fun tapPin(activity: AppCompatActivity, pin: String) {
        val keypad = activity.findViewById<PinLockView>(R.id.pin_code_block)
        // Each digit is clicked on the first keypad child whose text equals it; a digit with no
        // key makes first throw NoSuchElementException, which fails the test.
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
        // A second launch on the same app state is what shows the unlock screen, so the activity
        // returned is this new one, not first.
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
        // containsAll checks only that these four requests were made, not their order or that no
        // others were made.
        assertTrue(backend.requests.containsAll(listOf("POST /api/v1/auth/send_sms", "POST /api/v1/auth/mobile", "GET /api/v1/auth/whoami", "PATCH /api/v1/profile")))
        assertEquals(R.id.secureAccessFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndLogsNoOneIn() {
        val activity = launch()
        enterPhone(activity, "12345678")
        AppHost.await { nav(activity).currentDestination?.id == R.id.verificationMobileFragment }
        // Picks a code that can never match the one sent: if the outbox holds 111111 the test
        // types 222222, otherwise it types 111111.
        val wrong = if (backend.smsOutbox[PHONE] == "111111") "222222" else "111111"
        activity.findViewById<OtpTextView>(R.id.otp_view).setOTP(wrong)
        AppHost.await { activity.findViewById<View>(R.id.error_block).isShown }
        // PHONE is the key the backend files users under, so no record there means the code was
        // refused by the backend as well as on screen.
        assertFalse(PHONE in backend.users)
        assertEquals(R.id.verificationMobileFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun loggingInFromACountryThatSendsNoSmsNeedsNoCode() {
        val activity = launch()
        // countryIndex 1 picks the second country in the picker; the user is then expected under a
        // key ending in the typed digits, with no send_sms request made at all.
        enterPhone(activity, "512345678", countryIndex = 1)
        AppHost.await { "966512345678" in backend.users }
        assertFalse(backend.requests.contains("POST /api/v1/auth/send_sms"))
    }

    @Test
    fun theBackendsDefaultCountryGivesTheDialCodeAlsoOnAForeignSim() {
        // The SIM reports another country, yet the wait below expects PHONE, the same key the
        // other tests get for these typed digits.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager::class.java)).setSimCountryIso("sa")
        val activity = launch()
        enterPhone(activity, "12345678")
        AppHost.await { "96512345678" in backend.smsOutbox }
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
        // The refused PIN must leave the user on pinCodeFragment; only after that is forgot_pin
        // tapped.
        AppHost.await { activity.findViewById<View>(R.id.error_pin).isShown }
        assertEquals(R.id.pinCodeFragment, nav(activity).currentDestination?.id)
        activity.findViewById<View>(R.id.forgot_pin).performClick()
        AppHost.await { nav(activity).currentDestination?.id == R.id.forgotPinCodeFragment }
        AppHost.await { activity.findViewById<TextView>(R.id.forgot_pin_title)?.text?.contains(activity.getString(R.string.customer_support)) == true }
        // The support text on the forgot-PIN screen is checked together with a GET of settings
        // having been made.
        assertTrue(backend.requests.contains("GET /api/v1/settings"))
    }

    @Test
    fun theCountrySheetShownWhileTheScreenTurnsClosesAndTheSelectorOpensAFullOne() {
        val screen = launcher()
        val first = screen.get()
        AppHost.await { first.findViewById<View>(R.id.btn_get_started)?.isShown == true }
        first.findViewById<View>(R.id.btn_get_started).performClick()
        AppHost.await { first.findViewById<TextView>(R.id.country)?.text?.isNotEmpty() == true }
        countrySheet(first)
        // recreate destroys the first activity and builds a new one from its saved state; idling
        // the main looper lets the restored sheet settle before countrySheet looks for it.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = countrySheet(screen.get())
        // More than one displayed value shows the picker holds the full country list after
        // recreation rather than a single entry.
        assertTrue(sheet.requireView().findViewById<NumberPickerView>(tsvb.mitavik.android.R.id.country).displayedValues.size > 1)
    }

    @Test
    fun thePinSheetShownWhileTheScreenTurnsOpensAgainAndTakesThePin() {
        val screen = launcher()
        signUp(screen.get())
        AppHost.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.pin_code_block) != null }
        screen.recreate()
        // Pass one types into the PIN sheet reshown after recreation, pass two into the
        // confirmation sheet it opens; idling first lets each dialog appear.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            ((ShadowDialog.getLatestDialog().findViewById<PinCodeLayout>(R.id.pin_code_block)).getChildAt(0) as EditText).setText("123456")
        }
        AppHost.await { startsMain(screen.get()) }
    }

    private companion object {
        /**
         * Backend key under which these tests look up users and sent codes.
         */
        const val PHONE = "96512345678"
    }
}
