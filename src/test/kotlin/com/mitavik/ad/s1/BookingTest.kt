package com.mitavik.ad.s1

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.backend.BackendStandIn
import com.mitavik.backend.appointmentStatuses
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class BookingTest {

    private val backend: BackendStandIn = AppHost.start()

    @After
    fun stop() = AppHost.stop(backend)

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
    private fun loggedInMain(): MainActivity {
        val phone = "96550000001"
        post("auth/send_sms", "phone=$phone")
        val token = Regex("\"authorization\":\"([^\"]+)\"").find(post("auth/mobile", "phone=$phone&sms=${backend.smsOutbox[phone]}"))!!.groupValues[1]
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit()
            .putString("access_token", token).putBoolean("authenticated", true).putBoolean("is_migrated", true)
            .putBoolean("hasUserSelectedCountry", true).putString("selectedCountryCode", "KW")
            .putString("selectedCountryName", "Kuwait").putString("selectedCountryPaymentMethod", "knet,credit_card")
            .putInt("patientAgeLimit", 21).commit()
        backend.users.getValue(phone).profile.addProperty("birth_date", "1990-05-01")
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        AppHost.await { shadowOf(tutorial).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun nav(main: MainActivity): NavController = Navigation.findNavController(main, R.id.section_main)

    /** The fragment of the current destination (null until it is added). */
    private fun current(main: MainActivity): Fragment? {
        val name = when (val destination = nav(main).currentDestination) {
            is FragmentNavigator.Destination -> destination.className
            is DialogFragmentNavigator.Destination -> destination.className
            else -> null
        }
        return (main.supportFragmentManager.findFragmentById(R.id.section_main) as NavHostFragment).childFragmentManager
            .fragments.lastOrNull { it.javaClass.name == name }
    }

    private fun <T : View> view(main: MainActivity, id: Int): T? = current(main)?.view?.findViewById<T>(id)

    private fun click(main: MainActivity, list: Int, position: Int) {
        AppHost.await { view<RecyclerView>(main, list)?.findViewHolderForAdapterPosition(position) != null }
        view<RecyclerView>(main, list)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun click(main: MainActivity, id: Int) {
        AppHost.await { view<View>(main, id)?.isShown == true }
        view<View>(main, id)!!.performClick()
    }

    private fun awaitScreen(main: MainActivity, destination: Int) {
        AppHost.await { nav(main).currentDestination?.id == destination }
        AppHost.await { current(main)?.isResumed == true }
    }

    @Test
    fun bookingASpecialistGoesFromHomeThroughDoctorAndTimeToAHeldAppointment() {
        val main = loggedInMain()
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
        AppHost.await { view<RecyclerView>(main, R.id.timeList)?.adapter?.itemCount ?: 0 > 0 }
        click(main, R.id.confirmButton)
        AppHost.await { backend.appointmentStatuses().isNotEmpty() }
        assertEquals(listOf("new"), backend.appointmentStatuses().values.toList())
        assertTrue(backend.requests.any { it.endsWith("/patient_responses") })
        // SummaryFragment's observers take Unit, but SingleLiveEvent.call() posts null: the summary
        // crashes here before payment (see the report); the walk stops at the held appointment.
    }

    @Test
    fun browsingDoctorsOpensAProfileWithoutBooking() {
        val main = loggedInMain()
        AppHost.await { main.findViewById<View>(R.id.nav_bottom_bar)?.isShown == true }
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.doctorsFragment
        awaitScreen(main, R.id.doctorsFragment)
        click(main, R.id.rv, 0)
        awaitScreen(main, R.id.DTprovidersFragment)
        click(main, R.id.rv, 1)
        awaitScreen(main, R.id.DTdoctorProfileFragment)
        AppHost.await { view<View>(main, R.id.name)?.isShown == true }
        assertEquals(null, view<View>(main, R.id.bookConsultation)?.takeIf { it.isShown })
        assertTrue(backend.requests.contains("GET /api/v1/specialties/doctors"))
    }

    @Test
    fun homeShowsGreetingBannersPrecautionsAndRecentBookings() {
        val main = loggedInMain()
        AppHost.await { main.findViewById<RecyclerView>(R.id.rv_banners)?.adapter?.itemCount == 1 }
        assertTrue(backend.requests.contains("GET /api/v1/profile/recent_appointments"))
        assertEquals(1, main.findViewById<RecyclerView>(R.id.rv_health_precautions).adapter!!.itemCount)
    }
}
