/*
 * Drives booking flows through MainActivity's navigation graph against BackendStandIn. A patient
 * logs in through the backend's SMS endpoints, the session goes into shared preferences as the
 * app's own login would leave it, and the launcher runs until it hands over to MainActivity. From
 * then on, every step finds the fragment of the current destination and waits until it is resumed
 * and the wanted view is shown before clicking, so steps never act on the previous screen. The
 * tests cover holding a slot, paying through the billing web view, time zones, mental-health
 * routing, adding a child, rebooking and browsing doctors.
 */
package com.mitavik.ad.s1

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.mitavik.ad.s1.presentation.di.CALLBACK_HOSTS_PROPERTY
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.backend.BackendStandIn
import com.mitavik.backend.appointmentStatuses
import com.mitavik.backend.booking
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BookingTest {

    private val backend: BackendStandIn = AppHost.start()

    init {
        // Set in the constructor, before loggedInMain builds any activity, so the app's DI already
        // sees this host when the payment callback address in the first test arrives.
        System.setProperty(CALLBACK_HOSTS_PROPERTY, "api.clinic-booking.example")
    }

    /**
     * Captured at construction so stop can restore the JVM default zone; without this, later tests
     * in the same JVM would read times in the zone one test switches to.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        AppHost.stop(backend)
    }

    /**
     * Talks to the backend directly rather than through the app and returns the response body; the
     * token, when given, goes in the authorization header. The template appends api/v1 straight to
     * backend.url, so that URL must end with a slash. HttpURLConnection's inputStream throws on an
     * error status, which fails the test.
     */
    private fun post(path: String, form: String, token: String? = null): String {
        val connection = URL("${backend.url}api/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { connection.setRequestProperty("authorization", it) }
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** Logs a Kuwaiti patient in through the backend and keeps the session as the app does after its login. */
    private fun loggedInMain(birthDate: String = "1990-05-01", beforeStart: (token: String) -> Unit = {}): MainActivity {
        val phone = "96550000001"
        post("auth/send_sms", "phone=$phone")
        // The SMS code is read from the backend's outbox for this phone, and the token is cut out
        // of the "authorization" field of the JSON reply; !! fails the test if the reply has no
        // such field.
        val token = Regex("\"authorization\":\"([^\"]+)\"").find(post("auth/mobile", "phone=$phone&sms=${backend.smsOutbox[phone]}"))!!.groupValues[1]
        // commit is synchronous, so the session and the country settings are stored before
        // TutorialActivity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit()
            .putString("access_token", token).putBoolean("authenticated", true).putBoolean("is_migrated", true)
            .putBoolean("hasUserSelectedCountry", true).putString("selectedCountryCode", "KW")
            .putString("selectedCountryName", "Kuwait").putString("selectedCountryPaymentMethod", "KNET,CC")
            .putInt("patientAgeLimit", 21).commit()
        // Set on the backend profile after login; the rebooking test passes an empty date to reach
        // the registration path instead of payment.
        backend.users.getValue(phone).profile.addProperty("birth_date", birthDate)
        // Runs with the token after the profile is set and before any activity starts, so anything
        // it creates on the backend is already there when home loads.
        beforeStart(token)
        // The launcher is started with the same MAIN/LAUNCHER intent a device would use.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // Robolectric records a started activity without launching it, so the test waits for
        // TutorialActivity to ask for MainActivity and then builds MainActivity itself.
        AppHost.await { shadowOf(tutorial).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun nav(main: MainActivity): NavController = Navigation.findNavController(main, R.id.section_main)

    /** The fragment of the current destination (null until it is added). */
    private fun current(main: MainActivity): Fragment? {
        // Only fragment and dialog destinations carry a class name; any other kind gives null, and
        // then no fragment matches.
        val name = when (val destination = nav(main).currentDestination) {
            is FragmentNavigator.Destination -> destination.className
            is DialogFragmentNavigator.Destination -> destination.className
            else -> null
        }
        // lastOrNull picks the newest fragment of that class, because the child fragment manager
        // can still hold an earlier instance of it, as when the summary is shown a second time
        // after a failed payment.
        return (main.supportFragmentManager.findFragmentById(R.id.section_main) as NavHostFragment).childFragmentManager
            .fragments.lastOrNull { it.javaClass.name == name }
    }

    /**
     * Returns null while the destination's fragment or its view is missing; the await loops treat
     * that as not ready yet.
     */
    private fun <T : View> view(main: MainActivity, id: Int): T? = current(main)?.view?.findViewById<T>(id)

    private fun click(main: MainActivity, list: Int, position: Int) {
        // findViewHolderForAdapterPosition returns null until the RecyclerView has bound and laid
        // out that position, so the row is awaited before it is clicked.
        AppHost.await { view<RecyclerView>(main, list)?.findViewHolderForAdapterPosition(position) != null }
        view<RecyclerView>(main, list)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun click(main: MainActivity, id: Int) {
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // view still hidden behind a loading state is not clicked.
        AppHost.await { view<View>(main, id)?.isShown == true }
        view<View>(main, id)!!.performClick()
    }

    private fun awaitScreen(main: MainActivity, destination: Int) {
        // The destination id changes before its fragment is added and resumed, so both are
        // awaited; views looked up in between would belong to the old screen or be null.
        AppHost.await { nav(main).currentDestination?.id == destination }
        AppHost.await { current(main)?.isResumed == true }
    }

    /** The summary is ready once its data is bound: continue is enabled, the payment method chosen. */
    private fun awaitSummary(main: MainActivity) {
        awaitScreen(main, R.id.summaryFragment)
        AppHost.await { view<View>(main, R.id.continueButton)?.isEnabled == true }
    }

    /** Home "Book appointment" → me → first category → first doctor → a free time: the appointment is held. */
    private fun holdAnAppointment(main: MainActivity, atTheTimes: () -> Unit = {}) {
        // Home's tiles answer once the country settings have loaded, when the urgent card shows
        AppHost.await { view<View>(main, R.id.urgentCareContainer)?.isShown == true }
        // Tile 0 is the booking tile; the mental-health test clicks tile 1 instead.
        click(main, R.id.recycleViewMitavikServices, 0)
        awaitScreen(main, R.id.whoNeedsCareFragment)
        click(main, R.id.me)
        awaitScreen(main, R.id.appointmentUrgentProblemsFragment)
        click(main, R.id.rv_urgent_problems, 0)
        awaitScreen(main, R.id.providersFragment)
        click(main, R.id.rv, 1)
        awaitScreen(main, R.id.doctorProfileFragment)
        click(main, R.id.bookConsultation)
        awaitScreen(main, R.id.dateTimeDialog)
        // The confirm button is pressed only after the backend's times have filled the list;
        // atTheTimes runs at this point, while the dialog is open.
        AppHost.await { view<RecyclerView>(main, R.id.timeList)?.adapter?.itemCount ?: 0 > 0 }
        atTheTimes()
        click(main, R.id.confirmButton)
        awaitSummary(main)
    }

    /** The billing page sends the web view to the app's callback address once it is done. */
    private fun billingRedirects(main: MainActivity, url: String) {
        AppHost.redirect(view<WebView>(main, R.id.web_view)!!, url)
    }

    @Test
    fun bookingASpecialistHoldsTheSlotAndOnlyAPaidCallbackConfirmsItIntoUpcoming() {
        val main = loggedInMain()
        holdAnAppointment(main)
        // single() fails unless the flow created exactly one appointment on the backend.
        val id = backend.appointmentStatuses().keys.single()
        assertEquals("new", backend.appointmentStatuses()[id])
        // The answer to the problem question is posted for this appointment before any payment
        // starts.
        assertTrue(backend.requests.contains("POST /api/v1/appointments/$id/patient_responses"))
        assertTrue(view<View>(main, R.id.hint15Min)!!.isShown)
        assertEquals("Rash", view<TextView>(main, R.id.consultationValue)!!.text.toString())
        click(main, R.id.continueButton)
        awaitScreen(main, R.id.webPayFragment)
        // The web view is pointed at the backend's billing page for this appointment id.
        assertEquals("${backend.url}billing/appointments/$id", shadowOf(view<WebView>(main, R.id.web_view)).lastLoadedUrl)
        val callback = "https://api.clinic-booking.example/api/v1/appointments/$id/payment/callback"
        // The callback comes while the appointment is unpaid, so a failure dialog shows, the app
        // returns to the summary and the status stays "new".
        billingRedirects(main, callback)
        AppHost.await { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(android.R.id.message)?.text?.endsWith("The payment did not go through") == true } }
        awaitSummary(main)
        assertEquals("new", backend.appointmentStatuses()[id])
        click(main, R.id.continueButton)
        awaitScreen(main, R.id.webPayFragment)
        // Only after the backend marks the appointment paid does the same callback lead to
        // confirmation, with the status moved to "waiting".
        backend.payAppointment(id)
        billingRedirects(main, callback)
        awaitScreen(main, R.id.confirmationFragment)
        assertEquals("waiting", backend.appointmentStatuses()[id])
        click(main, R.id.upcomingConsultation)
        awaitScreen(main, R.id.consultationFragment)
        // Only laid-out rows are children of the RecyclerView, so the loop scans those until the
        // booked doctor's row appears.
        AppHost.await { view<RecyclerView>(main, R.id.rv)?.let { rv -> (0 until rv.childCount).any { rv.getChildAt(it).findViewById<TextView>(R.id.title).text.contains("Haddad") } } == true }
    }

    @Test
    fun theDoctorsTimesShowInTheDevicesZone() {
        // the backend's times are UTC; in Kuwait (UTC+3) the seed's 10:00, 16:00 and 18:00 read 13:00, 19:00 and 21:00
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kuwait"))
        val main = loggedInMain()
        holdAnAppointment(main) {
            AppHost.await { view<RecyclerView>(main, R.id.timeList)?.getChildAt(0) != null }
            val first = view<RecyclerView>(main, R.id.timeList)!!.getChildAt(0).findViewById<TextView>(R.id.title).text.toString()
            // The displayed text doubles as the assertion message, and only the part before the
            // first space is compared with the accepted local times.
            assertTrue(first, first.substringBefore(" ") in setOf("13:00", "13:30", "14:00", "19:00", "19:30", "21:00"))
        }
    }

    @Test
    fun mentalHealthGoesFromWhoNeedsCareStraightToTheBehavioralSymptomsAndTheirDoctors() {
        val main = loggedInMain()
        // Home ignores the tiles until the country's settings are in: the urgent card shows then
        AppHost.await { view<View>(main, R.id.urgentCareContainer)?.isShown == true }
        click(main, R.id.recycleViewMitavikServices, 1)
        awaitScreen(main, R.id.whoNeedsCareFragment)
        // The mental-health tile passes isMentalHealth=true as an argument of the who-needs-care
        // destination.
        assertTrue(nav(main).currentBackStackEntry!!.arguments!!.getBoolean("isMentalHealth"))
        click(main, R.id.me)
        // With that flag, choosing "me" opens the symptoms sheet rather than the urgent problems
        // list.
        awaitScreen(main, R.id.fragmentSymptomsBottomSheet)
        click(main, R.id.rv_symptoms, 1)
        awaitScreen(main, R.id.providersFragment)
        AppHost.await { view<RecyclerView>(main, R.id.rv)?.findViewHolderForAdapterPosition(1) != null }
        val providers = view<RecyclerView>(main, R.id.rv)!!
        // The mental-health symptom yields exactly two providers, the doctor looked for being at
        // position 1.
        assertEquals(2, providers.adapter!!.itemCount)
        assertTrue(providers.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.title).text.contains("Huda"))
    }

    @Test
    fun aChildAddedByHandFromWhoNeedsCareIsTheOneBookedFor() {
        val main = loggedInMain()
        click(main, R.id.recycleViewMitavikServices, 0)
        awaitScreen(main, R.id.whoNeedsCareFragment)
        click(main, R.id.add_child)
        awaitScreen(main, R.id.addChildFragment)
        view<TextView>(main, R.id.first_name)!!.text = "Lina"
        view<TextView>(main, R.id.last_name)!!.text = "Ali"
        click(main, R.id.genderV)
        awaitScreen(main, R.id.addChildGenderDialog)
        click(main, R.id.update)
        awaitScreen(main, R.id.addChildFragment)
        click(main, R.id.date_of_birth)
        // DatePicker months are zero-based, so updateDate(2018, 4, 1) on the next line picks 1 May
        // 2018 before the positive button confirms it.
        AppHost.await { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2018, 4, 1); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        click(main, R.id.btn_save)
        awaitScreen(main, R.id.whoNeedsCareFragment)
        // single() fails unless saving created exactly one child on the backend for this phone.
        val child = backend.users.getValue("96550000001").children.single()
        assertEquals("Lina", child["first_name"].asString)
        click(main, R.id.rv_children, 0)
        awaitScreen(main, R.id.appointmentUrgentProblemsFragment)
        // The child's backend id must reach the next screen as its person_id argument.
        assertEquals(child["id"].asInt, nav(main).currentBackStackEntry!!.arguments!!.getInt("person_id"))
    }

    @Test
    fun rebookingFromHomeGoesStraightToTheDoctorsTimesAndWithoutBirthDateTheSummarySendsToIdScan() {
        // Tomorrow is taken in UTC and written with a Z suffix, so the booked start time is a UTC
        // instant on the next UTC day.
        val tomorrow = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1)
        // The earlier appointment is made through the backend before any activity starts, so
        // home's recent bookings list has it.
        val main = loggedInMain(birthDate = "") { token ->
            post("appointments", "type=specialist&doctor_id=101&start_time=${tomorrow}T10:00:00.000Z", token)
        }
        AppHost.await { view<RecyclerView>(main, R.id.recentBookingRecycler)?.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Dr. Sara Haddad", view<RecyclerView>(main, R.id.recentBookingRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.doctorTitleTextV).text.toString())
        // The rebook button inside the first row skips the category and doctor steps.
        view<RecyclerView>(main, R.id.recentBookingRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rebookBtn).performClick()
        awaitScreen(main, R.id.dateTimeDialog)
        AppHost.await { view<RecyclerView>(main, R.id.timeList)?.adapter?.itemCount ?: 0 > 0 }
        click(main, R.id.confirmButton)
        awaitSummary(main)
        // Both the earlier appointment and the one just held are for doctor 101.
        assertEquals(listOf(101, 101), backend.booking.appointments.values.map { it["doctor"].asJsonObject["id"].asInt })
        // Without a birth date the summary's button asks for registration instead of payment.
        assertEquals("Continue to registration", view<TextView>(main, R.id.continueButton)!!.text)
        click(main, R.id.continueButton)
        // A lambda, so each call searches the shown dialogs again for the alert whose message is
        // the scan prompt.
        val scanAlert = { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(android.R.id.message)?.text == main.getString(R.string.scan_biometric_and_civil_id) } }
        AppHost.await { scanAlert() != null }
        (scanAlert() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitScreen(main, R.id.enterPersonalDetailsFragment)
        // Registration comes before payment, so no payment request may have reached the backend.
        assertTrue(backend.requests.none { it.endsWith("/payment") })
    }

    @Test
    fun browsingDoctorsOpensAProfileWithoutBooking() {
        val main = loggedInMain()
        AppHost.await { main.findViewById<View>(R.id.nav_bottom_bar)?.isShown == true }
        // Setting selectedItemId selects the tab as a tap would, firing the bottom bar's selection
        // listener.
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.doctorsFragment
        awaitScreen(main, R.id.doctorsFragment)
        click(main, R.id.rv, 0)
        awaitScreen(main, R.id.DTprovidersFragment)
        click(main, R.id.rv, 1)
        awaitScreen(main, R.id.DTdoctorProfileFragment)
        AppHost.await { view<View>(main, R.id.name)?.isShown == true }
        // takeIf yields null both when the book button is missing and when it is hidden, so either
        // passes.
        assertEquals(null, view<View>(main, R.id.bookConsultation)?.takeIf { it.isShown })
        assertTrue(backend.requests.contains("GET /api/v1/specialties/doctors"))
    }

    @Test
    fun homeShowsGreetingBannersPrecautionsAndRecentBookings() {
        val main = loggedInMain()
        // The home screen is expected to load exactly one banner and then one health precaution.
        AppHost.await { main.findViewById<RecyclerView>(R.id.rv_banners)?.adapter?.itemCount == 1 }
        assertTrue(backend.requests.contains("GET /api/v1/profile/recent_appointments"))
        AppHost.await { main.findViewById<RecyclerView>(R.id.rv_health_precautions).adapter?.itemCount == 1 }
    }
}
