/*
 * Drives the consultations screens end to end under Robolectric, against a backend that AppHost
 * starts for each test instance and stops after each test. Each test signs in through the same
 * HTTP endpoints the login screen uses and writes the returned token into the app's shared
 * preferences. It then launches the launcher activity, optionally with a deep link, and follows it
 * into MainActivity. View helpers search the window tree for shown text, climb from a label to its
 * clickable ancestor and read list rows as text. Every step waits on a visible outcome through
 * AppHost.await rather than on timing, and assertions check both the screens and the requests and
 * state the backend recorded.
 */
package com.mitavik.ad.s1

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.mitavik.ad.s1.presentation.di.CALLBACK_HOSTS_PROPERTY
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.backend.BackendStandIn
import com.mitavik.backend.consultationReview
import com.mitavik.backend.consultationStatus
import com.mitavik.backend.payAppointment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ConsultationsTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own backend, and
     * stop() releases it afterwards.
     */
    private val backend: BackendStandIn = AppHost.start()

    init {
        // Set in the constructor, so the property is in place before any activity is built in the
        // test; the payment redirect in the paying test targets this same host.
        System.setProperty(CALLBACK_HOSTS_PROPERTY, "api.clinic-booking.example")
    }

    /**
     * Runs after every test, whether it passed or failed, so no backend outlives its test.
     */
    @After
    fun stop() = AppHost.stop(backend)

    /** The patient of the clinic's records signs in as the login screen does, and the app keeps the session. */
    private fun signIn() {
        // The backend keeps the code it sends in smsOutbox, keyed by phone, and the next call
        // reads it from there.
        call("POST", "auth/send_sms", "phone=$PHONE")
        // The login response's authorization field is the access token for every later call.
        val login = call("POST", "auth/mobile", "phone=$PHONE&sms=${backend.smsOutbox[PHONE]}")
        // Stores the token under access_token, the same key call() reads, together with the three
        // flags set true; commit() writes synchronously, so the values are in place before any
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit()
            .putString("access_token", JsonParser.parseString(login).asJsonObject["authorization"].asString)
            .putBoolean("authenticated", true).putBoolean("hasUserSelectedCountry", true).putBoolean("is_migrated", true)
            .commit()
    }

    /**
     * Sends a form-encoded request to the backend's api/v1 path and returns the body as a string;
     * once signIn has stored a token, every later call carries it in the authorization header.
     */
    private fun call(method: String, path: String, form: String): String {
        // The path is appended straight after backend.url, so that URL must end with a slash.
        val connection = URL("${backend.url}api/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Every caller here posts, sometimes with an empty form, so a body is always written.
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).getString("access_token", null)
            ?.let { connection.setRequestProperty("authorization", it) }
        connection.outputStream.use { it.write(form.toByteArray()) }
        // HttpURLConnection throws when reading inputStream for an error status, so a failed
        // backend call fails the test right here.
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** Starts the launcher (with the push's deep link, if any) and the main screen it opens. */
    private fun start(link: String? = null): MainActivity {
        // The deep link travels as the launcher intent's data; with no link the data is set to
        // null and the intent stays a plain launch.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setData(link?.let(Uri::parse))
        // setup() takes the tutorial activity through create, start and resume, after which it
        // forwards to the next screen.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, launch).setup().get()
        // The forward need not happen synchronously, so this waits for the first started intent
        // and keeps it in started.
        AppHost.await { shadowOf(tutorial).nextStartedActivity?.also { started = it } != null }
        // A signed-in launch must go to MainActivity; any other target fails here.
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        // MainActivity is built from the very intent the tutorial started, so whatever data and
        // extras it carries reach the main screen.
        return Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
    }

    /**
     * Written only by the waits in start() and in the support test, each of which then reads it.
     */
    private var started: Intent? = null

    /**
     * Looks up the controller of the navigation host with id section_main inside the main
     * activity.
     */
    private fun nav(main: MainActivity): NavController = Navigation.findNavController(main, R.id.section_main)

    /**
     * Collects the text of every shown TextView under the view, depth first; isShown is false when
     * any ancestor is hidden, so a hidden branch is dropped whole.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first shown TextView whose trimmed text equals the given text
     * exactly; the sequence stops at the first hit.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString().trim() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Labels often have no listener of their own, so this climbs from the matching text to the
     * nearest ancestor with a click listener; the !! fails the test if the text is absent or
     * nothing above it is clickable.
     */
    private fun clickText(root: View, text: String) {
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * With a member name, the member is created and chosen through the user picker before the list
     * opens; without one, the list belongs to the signed-in patient.
     */
    private fun openList(member: String? = null): MainActivity {
        signIn()
        // The member is created before the app starts, so the picker can list it.
        member?.let { call("POST", "children", """{"first_name": "$it"}""") }
        val main = start()
        // Waits for the bottom bar, so the tab click that follows lands on a loaded main screen.
        AppHost.await { main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar)?.isShown == true }
        main.findViewById<View>(R.id.nav_graph_health).performClick()
        AppHost.await { find(main.window.decorView, main.getString(R.string.ui_consultations)) != null }
        if (member != null) {
            main.findViewById<View>(R.id.userName).performClick()
            // The picker opens as a dialog; the wait lasts until the member's name shows in it.
            AppHost.await { ShadowDialog.getLatestDialog()?.let { find(it.window!!.decorView, member) } != null }
            clickText(ShadowDialog.getLatestDialog().window!!.decorView, member)
            // Finished only when the header names the member and navigation has left the picker
            // destination.
            AppHost.await { main.findViewById<TextView>(R.id.userName).text.contains(member) && nav(main).currentDestination?.id != R.id.userPicker }
        }
        // Both branches open the list the same way, from the consultations entry on the health
        // tab.
        clickText(main.window.decorView, main.getString(R.string.ui_consultations))
        AppHost.await { nav(main).currentDestination?.id == R.id.consultationFragment }
        return main
    }

    /** The showing dialog whose window holds the text, whichever other dialogs are up. */
    private fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && find(it.window!!.decorView, text) != null }

    /**
     * Null while the button is absent or hidden, so the waits on its text simply keep waiting
     * until the details have loaded.
     */
    private fun blueAction(main: MainActivity): TextView? = main.findViewById<TextView>(R.id.blueAction)?.takeIf { it.isShown }

    /**
     * One list of texts per RecyclerView row currently attached as a child, not per item in the
     * adapter; empty when no list with that id exists.
     */
    private fun rows(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rv)?.let { rv ->
        (0 until rv.childCount).map { texts(rv.getChildAt(it)) }
    }.orEmpty()

    @Test
    fun myConsultationsUpcomingAndPastFromTheHealthTab() {
        val main = openList()
        // a booking left new (never confirmed) is not a consultation: two of the three upcoming show
        AppHost.await { rows(main).size == 2 }
        // Every upcoming row names the signed-in patient.
        assertTrue(rows(main).all { it.any { text -> text.contains("Huda") } })
        // The second row carries the unpaid status label, upper-cased as the list shows it.
        assertTrue(rows(main)[1].contains(main.getString(R.string.status_unpaid).uppercase()))
        main.findViewById<View>(R.id.pastButton).performClick()
        // the past list is the owner's own: the child's consultation stays out of it
        AppHost.await { rows(main).size == 1 && rows(main)[0].any { it.contains("Huda") } }
        // The lists are loaded from the owner's profile appointments endpoint.
        assertTrue(backend.requests.any { it == "GET /api/v1/profile/appointments" })
    }

    @Test
    fun aFamilyMembersConsultationsFromTheHealthTab() {
        val main = openList(member = "Lina")
        // Lina has no upcoming consultation: the list offers to book one
        AppHost.await { main.findViewById<View>(R.id.bookConsultation)?.isShown == true }
        main.findViewById<View>(R.id.pastButton).performClick()
        // The member's past list holds exactly one row, matched by a name the backend gives it.
        AppHost.await { rows(main).size == 1 && rows(main)[0].any { it.contains("Omar") } }
        main.findViewById<View>(R.id.upcomingButton).performClick()
        // Switching back to upcoming must show the booking offer again.
        AppHost.await { main.findViewById<View>(R.id.bookConsultation)?.isShown == true }
        main.findViewById<View>(R.id.bookConsultation).performClick()
        // Booking leaves the list; the destination it reaches is not checked.
        AppHost.await { nav(main).currentDestination?.id != R.id.consultationFragment }
    }

    @Test
    @Config(qualifiers = "h2400dp") // a screen tall enough to show the whole details list
    fun pushOpensTheDetailsWithOrdersAndTheirTestResults() {
        signIn()
        // The deep link's path segments carry a flag and appointment 9003, and the app routes it
        // to the details screen.
        val main = start("app://mitavik.ad.s1/consultations/details/false/9003")
        AppHost.await { nav(main).currentDestination?.id == R.id.detailsFragment }
        // Waits until all three order vendors have rendered; the tall screen keeps every one of
        // them laid out.
        AppHost.await { listOf("Gulf Labs", "Clear Scan", "Care Pharmacy").all { find(main.window.decorView, it) != null } }
        // The pharmacy order's details are fetched separately, by prescription id.
        assertTrue(backend.requests.contains("GET /api/v1/pharmacy_prescriptions/7201"))
        val rv = main.findViewById<RecyclerView>(R.id.rv)
        // Picks the row titled with the laboratory string, whatever position it lands in.
        val laboratory = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title)?.text == main.getString(R.string.laboratory) }
        laboratory.findViewById<View>(R.id.loadResultButton).performClick()
        AppHost.await { nav(main).currentDestination?.id == R.id.testsResultBottomSheet }
        // the vendor and its one result, an image, which opens in the image viewer
        AppHost.await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.listResults)?.childCount == 2 }
        val sheet = ShadowDialog.getLatestDialog()!!
        // Row 1 is the result; its button opens a new dialog, which the identity check (!==) tells
        // apart from the sheet itself.
        sheet.findViewById<RecyclerView>(R.id.listResults).getChildAt(1).findViewById<View>(R.id.resultButton).performClick()
        AppHost.await { ShadowDialog.getLatestDialog().let { it !== sheet && it.isShowing } }
    }

    @Test
    fun payingAnUnpaidConsultationConfirmsItOnceTheBillingServiceTookIt() {
        signIn()
        // Gives the profile a birth date before the app loads it.
        backend.users.getValue(PHONE).profile.addProperty("birth_date", "1990-05-01")
        // Opens the details of appointment 9002, which shows pay now.
        val main = start("app://mitavik.ad.s1/consultations/details/true/9002")
        AppHost.await { (main.findViewById<TextView>(R.id.blueAction))?.text == main.getString(R.string.pay_now) }
        main.findViewById<View>(R.id.blueAction).performClick()
        // The continue button must be enabled as well as present before it is clicked.
        AppHost.await { nav(main).currentDestination?.id == R.id.summaryFragment && main.findViewById<View>(R.id.continueButton)?.isEnabled == true }
        main.findViewById<View>(R.id.continueButton).performClick()
        AppHost.await { nav(main).currentDestination?.id == R.id.webPayFragment && main.findViewById<WebView>(R.id.web_view) != null }
        // The backend marks the appointment paid before the gateway returns, so the app's callback
        // check finds it paid.
        backend.payAppointment(9002)
        // Sends the web view to the callback URL on the host set in init; the app reads this as
        // the gateway returning.
        AppHost.redirect(main.findViewById<WebView>(R.id.web_view), "https://api.clinic-booking.example/api/v1/appointments/9002/payment/callback")
        AppHost.await { nav(main).currentDestination?.id == R.id.confirmationFragment }
        // Once paid, the backend holds the consultation as waiting.
        assertEquals("waiting", backend.consultationStatus(9002))
    }

    @Test
    fun ratingAPastConsultation() {
        val main = openList()
        // Waits for the upcoming list, so the past tab is switched on a loaded screen.
        AppHost.await { rows(main).isNotEmpty() }
        main.findViewById<View>(R.id.pastButton).performClick()
        AppHost.await { rows(main).size == 1 }
        // Tapping the rating area of the only past row opens the rating sheet.
        main.findViewById<RecyclerView>(R.id.rv).getChildAt(0).findViewById<View>(R.id.clRating).performClick()
        AppHost.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ratingBar)?.isShown == true }
        val sheet = ShadowDialog.getLatestDialog()!!
        val bar = sheet.findViewById<SimpleRatingBar>(R.id.ratingBar)
        val now = SystemClock.uptimeMillis()
        // A single ACTION_UP at 30% of the bar's width sets the rating without any ACTION_DOWN;
        // the test expects two stars from it.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.width * 0.3f, 1f, 0))
        // Choosing stars alone already posts the review, before any comment is added.
        AppHost.await { backend.consultationReview(9003)?.get("rating")?.asDouble == 2.0 }
        // The feedback tags show only after the rating is set.
        AppHost.await { find(sheet.window!!.decorView, "Poor audio") != null }
        clickText(sheet.window!!.decorView, "Poor audio")
        sheet.findViewById<EditText>(R.id.etSuggestions).setText("Audio dropped")
        sheet.findViewById<View>(R.id.btnSubmit).performClick()
        AppHost.await { backend.consultationReview(9003)?.get("comment")?.asString == "Audio dropped" }
        // The chosen tag is sent by id, as the only entry of negative_review_tag_ids.
        assertEquals("2", backend.consultationReview(9003)!!["negative_review_tag_ids"].asJsonArray.single().asString)
        // The past row shows the saved rating.
        AppHost.await { main.findViewById<RecyclerView>(R.id.rv).getChildAt(0)?.findViewById<SimpleRatingBar>(R.id.ratingBar)?.rating == 2f }
    }

    @Test
    fun cancellingAnUpcomingConsultationDropsItFromTheList() {
        val main = openList()
        AppHost.await { rows(main).size == 2 }
        // Opens the details of the first upcoming row.
        main.findViewById<RecyclerView>(R.id.rv).getChildAt(0).performClick()
        // the button answers once the details have loaded
        AppHost.await { main.findViewById<View>(R.id.whiteAction)?.run { isShown && hasOnClickListeners() } == true }
        main.findViewById<View>(R.id.whiteAction).performClick()
        val question = main.getString(R.string.cancel_consultation_text)
        // Several dialogs may be showing at once; dialogWith picks the one holding the question.
        AppHost.await { dialogWith(question) != null }
        (dialogWith(question) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the details reload as cancelled, with the offer to book again
        AppHost.await { blueAction(main)?.text == main.getString(R.string.consultation_detail_blue_button_cancelled) }
        // The backend holds appointment 9001, the first upcoming row, as cancelled.
        assertEquals("cancelled", backend.consultationStatus(9001))
        // Goes back from the details to the list.
        main.onBackPressed()
        // the details' views (their list has the same id) leave first
        AppHost.await { main.findViewById<View>(R.id.blueAction) == null && rows(main).size == 1 }
        // The one row left is the unpaid consultation.
        assertTrue(rows(main)[0].contains(main.getString(R.string.status_unpaid).uppercase()))
    }

    @Test
    fun aCancelledConsultationOffersToBookAgain() {
        signIn()
        // Cancels 9001 on the API before the app starts, so its details open as already cancelled.
        call("POST", "appointments/9001/cancel", "")
        val main = start("app://mitavik.ad.s1/consultations/details/false/9001")
        AppHost.await { blueAction(main)?.text == main.getString(R.string.consultation_detail_blue_button_cancelled) }
        blueAction(main)!!.performClick()
        // Booking again starts from choosing who needs care.
        AppHost.await { nav(main).currentDestination?.id == R.id.whoNeedsCareFragment }
    }

    @Test
    fun contactSupportFromAnUpcomingConsultationOpensWhatsApp() {
        signIn()
        val main = start("app://mitavik.ad.s1/consultations/details/true/9001")
        // Waits for the listener as well, since the text can show before the click is wired.
        AppHost.await { blueAction(main)?.text == main.getString(R.string.contact_support) && blueAction(main)!!.hasOnClickListeners() }
        blueAction(main)!!.performClick()
        // Each poll consumes the next started intent, so intents other than VIEW are skipped until
        // the chat link appears.
        AppHost.await { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { started = it } != null }
        // The support number is asserted exactly as it appears in the link.
        assertEquals("https://api.whatsapp.com/send?phone=+96522000000", started!!.dataString)
    }

    @Test
    fun changingAnExistingRatingAsksFirstThenPatchesTheReview() {
        val main = openList()
        AppHost.await { rows(main).isNotEmpty() }
        // Posts a two-star review for 9003 directly once the list has loaded, so the past tab
        // shows an existing rating.
        call("POST", "reviews", "appointment_id=9003&rating=2&comment=Audio+dropped")
        main.findViewById<View>(R.id.pastButton).performClick()
        AppHost.await { main.findViewById<RecyclerView>(R.id.rv).getChildAt(0)?.findViewById<SimpleRatingBar>(R.id.ratingBar)?.rating == 2f }
        // Tapping an already-rated row asks before editing instead of opening the sheet.
        main.findViewById<RecyclerView>(R.id.rv).getChildAt(0).findViewById<View>(R.id.clRating).performClick()
        val question = main.getString(R.string.update_review_description)
        AppHost.await { dialogWith(question) != null }
        (dialogWith(question) as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The list fragment is the navigation host's last child, and it shows the edit sheet from
        // its own child fragment manager under the tag used below.
        val list = main.supportFragmentManager.findFragmentById(R.id.section_main)!!.childFragmentManager.fragments.last()
        AppHost.await { (list.childFragmentManager.findFragmentByTag("FragmentRecreatePinBottomSheet") as? DialogFragment)?.view?.isShown == true }
        val bar = list.childFragmentManager.findFragmentByTag("FragmentRecreatePinBottomSheet")!!.requireView().findViewById<SimpleRatingBar>(R.id.ratingBar)
        // The sheet opens on the existing rating.
        assertEquals(2f, bar.rating)
        val now = SystemClock.uptimeMillis()
        // A touch near the right end of the bar; the test expects five stars.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.width * 0.95f, 1f, 0))
        AppHost.await { backend.consultationReview(9003)?.get("rating")?.asDouble == 5.0 }
        // An existing review is changed with PATCH on its id rather than posted again.
        assertTrue(backend.requests.contains("PATCH /api/v1/reviews/${backend.consultationReview(9003)!!["id"].asInt}"))
        AppHost.await { main.findViewById<RecyclerView>(R.id.rv).getChildAt(0)?.findViewById<SimpleRatingBar>(R.id.ratingBar)?.rating == 5f }
    }

    companion object {
        /**
         * The backend's patient signs in with this phone; smsOutbox and users are both keyed by
         * it.
         */
        const val PHONE = "96550000001"
    }
}
