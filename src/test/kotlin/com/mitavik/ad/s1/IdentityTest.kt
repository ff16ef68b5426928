/*
 * Walks the app under Robolectric to the identity step of paying for a consultation and checks
 * what follows. Details typed by hand reach the backend profile, and an ID scan started for the
 * patient or for a child comes back refused and leaves the user on a usable screen. IdentitySteps
 * builds on SignUpSteps for the sign-up and adds personalDetails, the shared path from a push link
 * to the details form. It also adds mainNav, which reads where the main navigation graph stands.
 * Every step checks progress by the current destination together with a view shown on it, waiting
 * through AppHost.await.
 */
package com.mitavik.ad.s1

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.user.signup.scanning.blinkid.CustomVerificationFlowActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp.OtpTextView
import com.mitavik.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * Completing the identity that a payment asks for: personal details typed by hand, or the ID scan.
 * Each job below has a class of its own, so a process of its own: the app keeps static state.
 */
abstract class IdentitySteps : SignUpSteps() {

    /**
     * The patient of the clinic's records (no birth date) signs up, skips the PIN, opens the push
     * link of an unpaid consultation and goes on to pay: the app asks for the ID first, and the
     * personal details screen opens.
     */
    protected fun personalDetails(): MainActivity {
        val first = launch()
        signUp(first, "50000001")
        // tvCancel takes the skip, and the wait after it proves that the first launch reaches the
        // main screen.
        first.findViewById<View>(R.id.tvCancel).performClick()
        AppHost.await { startsMain(first) }
        // The launcher intent carries the consultation link as its data, as a tapped notification
        // would; the tutorial screen decides what to start from it.
        val link = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setData(Uri.parse("app://mitavik.ad.s1/consultations/details/true/9002"))
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, link).setup().get()
        var started: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is kept in started the
        // moment it appears.
        AppHost.await { shadowOf(tutorial).nextStartedActivity?.also { started = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // The consultation has loaded once its main action shows the pay-now label.
        AppHost.await { main.findViewById<TextView>(R.id.blueAction)?.text == main.getString(R.string.pay_now) }
        main.findViewById<View>(R.id.blueAction).performClick()
        // Waits until the summary is the destination and continue is enabled before clicking it.
        AppHost.await { mainNav(main).currentDestination?.id == R.id.summaryFragment && main.findViewById<View>(R.id.continueButton)?.isEnabled == true }
        main.findViewById<View>(R.id.continueButton).performClick()
        // The alert must be showing before its positive button is pressed; accepting it leads on
        // to the details form.
        AppHost.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.await { mainNav(main).currentDestination?.id == R.id.enterPersonalDetailsFragment && main.findViewById<View>(R.id.btn_save)?.isShown == true }
        return main
    }

    /**
     * Controller of the nav host in section_main, whose current destination the steps use to tell
     * which screen is up.
     */
    protected fun mainNav(main: MainActivity): NavController = Navigation.findNavController(main, R.id.section_main)
}

@RunWith(RobolectricTestRunner::class)
class IdentityTest : IdentitySteps() {

    @Test
    fun personalDetailsTypedByHandAreSavedOnTheProfile() {
        val main = personalDetails()
        main.findViewById<EditText>(R.id.first_name).setText("Sara")
        main.findViewById<EditText>(R.id.last_name).setText("Ali")
        main.findViewById<EditText>(R.id.civil_id).setText("290050112345")
        main.findViewById<View>(R.id.date_of_birth).performClick()
        AppHost.await { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePicker months are zero-based, so 4 is May and the saved birth_date is
            // 1990-05-01.
            updateDate(1990, 4, 1)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        main.findViewById<View>(R.id.genderV).performClick()
        // Gender opens as a dialog destination of the graph. Update is pressed without changing
        // the choice, and the next wait checks that a gender was filled in and save became
        // enabled.
        AppHost.await { mainNav(main).currentDestination?.id == R.id.genderDialog2 && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.update) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.update).performClick()
        AppHost.await { main.findViewById<View>(R.id.btn_save)?.isEnabled == true && main.findViewById<TextView>(R.id.genderV).text.isNotEmpty() }
        // Saving returns to the summary. The profile the backend stored is then read back under
        // the number key.
        main.findViewById<View>(R.id.btn_save).performClick()
        AppHost.await { mainNav(main).currentDestination?.id == R.id.summaryFragment }
        val profile = backend.users.getValue("96550000001").profile
        assertEquals("Sara", profile["first_name"].asString)
        assertEquals("1990-05-01", profile["birth_date"].asString)
    }
}

@RunWith(RobolectricTestRunner::class)
class IdScanTest : IdentitySteps() {

    @Test
    fun scanningTheIdIsRefusedWithoutALicenceAndLeavesTheDetailsToType() {
        val main = personalDetails()
        main.findViewById<View>(R.id.scan_your_id).performClick()
        var request: ShadowActivity.IntentForResult? = null
        AppHost.await {
            // generateSequence drains every pending start-for-result until none is left and keeps
            // the first one aimed at the scan activity; any other start is consumed and dropped.
            request = generateSequence { shadowOf(main).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == CustomVerificationFlowActivity::class.java.name }
            request != null
        }
        // While the scan runs, the main screen stays on the card scanning destination.
        assertEquals(R.id.scanningCardFragment, mainNav(main).currentDestination?.id)
        // The scan activity is built from the request's own intent. Without a licence it finishes
        // at once with RESULT_CANCELED, which the next two lines assert.
        val scan = Robolectric.buildActivity(CustomVerificationFlowActivity::class.java, request!!.intent).setup().get()
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).resultCode)
        // Hands that result back to the main screen as the system would; the wait then expects the
        // details form with save shown.
        shadowOf(main).receiveResult(request!!.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        AppHost.await { mainNav(main).currentDestination?.id == R.id.enterPersonalDetailsFragment && main.findViewById<View>(R.id.btn_save)?.isShown == true }
    }
}

@RunWith(RobolectricTestRunner::class)
class ChildIdScanTest : IdentitySteps() {

    @Test
    fun scanningAChildsIdIsRefusedWithoutALicenceAndShowsTheScanError() {
        val first = launch()
        signUp(first, "50000001")
        first.findViewById<View>(R.id.tvCancel).performClick()
        AppHost.await { startsMain(first) }
        // Built with the default intent, as a plain start of the main screen after the first
        // launch.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the first service tile has a view holder, which means the list is bound and
        // can be clicked.
        AppHost.await { main.findViewById<RecyclerView>(R.id.recycleViewMitavikServices)?.findViewHolderForAdapterPosition(0) != null }
        main.findViewById<RecyclerView>(R.id.recycleViewMitavikServices).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // who needs care is a bottom sheet: its views are in the dialog's window
        val sheet = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.add_child) }
        AppHost.await { sheet()?.isShown == true }
        sheet()!!.performClick()
        AppHost.await { mainNav(main).currentDestination?.id == R.id.addChildFragment && main.findViewById<View>(R.id.scan_your_id)?.isShown == true }
        // For a child, a refused scan ends on an in-app error screen rather than back on the form.
        main.findViewById<View>(R.id.scan_your_id).performClick()
        AppHost.await { mainNav(main).currentDestination?.id == R.id.errorChildScanning && main.findViewById<View>(R.id.btn_rescan)?.isShown == true }
        assertEquals(main.getString(R.string.something_went_wrong_while_scanning), main.findViewById<TextView>(R.id.title_error_scanning).text.toString())
        // The error screen sits on top of the child scanning destination in the back stack.
        assertEquals(R.id.scanningChildCardFragment, mainNav(main).previousBackStackEntry?.destination?.id)
    }
}
