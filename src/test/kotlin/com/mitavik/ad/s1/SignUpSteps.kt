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
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp.OtpTextView
import com.mitavik.backend.BackendStandIn
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The steps of the jobs that begin at the launcher with a new user: sign-up by phone. */
abstract class SignUpSteps {

    protected val backend: BackendStandIn = AppHost.start()

    @After
    fun stop() = AppHost.stop(backend)

    protected fun launcher(): ActivityController<TutorialActivity> = Robolectric.buildActivity(
        TutorialActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup()

    protected fun launch(): AppCompatActivity = launcher().get()

    init {
        // The device's SIM is from Kuwait
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setSimCountryIso("kw")
    }

    protected fun nav(activity: AppCompatActivity): NavController = Navigation.findNavController(activity, R.id.section_tutorial)

    protected fun startsMain(activity: AppCompatActivity) =
        shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name

    /** From the launcher's "Get started" to the phone screen; the number is typed and sent. */
    protected fun enterPhone(activity: AppCompatActivity, number: String, countryIndex: Int? = null) {
        AppHost.await { activity.findViewById<View>(R.id.btn_get_started)?.isShown == true }
        activity.findViewById<View>(R.id.btn_get_started).performClick()
        AppHost.await { nav(activity).currentDestination?.id == R.id.enteringPhoneFragment }
        AppHost.await { activity.findViewById<TextView>(R.id.country)?.text?.isNotEmpty() == true }
        countryIndex?.let { index ->
            val sheet = countrySheet(activity)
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

    /** On the phone screen: opens the country selector. */
    protected fun countrySheet(activity: AppCompatActivity): DialogFragment {
        // the selector opens nothing until the backend's country list has arrived: tap until it opens
        val fragments = activity.supportFragmentManager
        AppHost.await {
            fragments.findFragmentByTag("FragmentCountryBottomSheet")?.view != null || run {
                if (fragments.findFragmentByTag("FragmentCountryBottomSheet") == null) activity.findViewById<View>(R.id.country_selector_block).performClick()
                fragments.executePendingTransactions()
                false
            }
        }
        return fragments.findFragmentByTag("FragmentCountryBottomSheet") as DialogFragment
    }

    /** Signs 965 <number> up with the code the backend sent, up to the secure access screen. */
    protected fun signUp(activity: AppCompatActivity, number: String = "12345678") {
        enterPhone(activity, number)
        AppHost.await { activity.findViewById<View>(R.id.otp_view)?.isShown == true && "965$number" in backend.smsOutbox }
        activity.findViewById<OtpTextView>(R.id.otp_view).setOTP(backend.smsOutbox.getValue("965$number"))
        AppHost.await { nav(activity).currentDestination?.id == R.id.secureAccessFragment }
    }
}
