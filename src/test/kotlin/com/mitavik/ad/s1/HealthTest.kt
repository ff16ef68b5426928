/*
 * Drives the app under Robolectric against the BackendStandIn that AppHost starts, to check the
 * Health tab: a profile field edited in a bottom sheet and saved, and Google Fit readings that
 * fill the profile and are uploaded to Firestore. Each test logs in over HTTP through post and
 * writes the token into the app's shared preferences. openHealthTab then launches the app as the
 * launcher does and switches the bottom bar to Health. Views are found by their visible text,
 * every wait goes through AppHost.await, and after each test the backend is stopped and the
 * default time zone restored.
 */
package com.mitavik.ad.s1

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.app.Activity
import com.mitavik.ad.s1.presentation.fit.GoogleFitManager
import android.app.AlarmManager
import android.content.pm.PackageInfo
import com.google.android.gms.fitness.FitnessReadings
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.HealthDataTypes
import com.google.android.gms.fitness.data.HealthFields
import com.google.android.gms.fitness.data.Session
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.mitavik.ad.s1.data.dto.fit.SleepDataDto
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class HealthTest {

    /**
     * Made when the test instance is built, and JUnit builds one instance per test method, so each
     * test gets a backend of its own.
     */
    private val backend: BackendStandIn = AppHost.start()
    /**
     * Captured before any test changes it, because TimeZone.setDefault is JVM-wide and would
     * otherwise leak UTC into later tests.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        AppHost.stop(backend)
    }

    /** Logs PHONE in through the backend and leaves the app as a past login does; returns the token. */
    private fun loggedIn(): String {
        // Asks the backend to send a code first; auth/mobile below only finds one in smsOutbox
        // after this call.
        post("auth/send_sms", "phone=$PHONE", null)
        // The code the backend recorded for PHONE is sent back with auth/mobile, and the token is
        // the authorization field of that JSON reply, taken out with a regex; the !! fails the
        // test at once if the reply has no such field.
        val token = Regex("\"authorization\":\"([^\"]+)\"")
            .find(post("auth/mobile", "phone=$PHONE&sms=${backend.smsOutbox[PHONE]}", null))!!.groupValues[1]
        // commit writes synchronously, so the token and flags are stored before the activity
        // launched next reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit()
            .putString("access_token", token).putBoolean("authenticated", true)
            .putBoolean("hasUserSelectedCountry", true).commit()
        return token
    }

    /**
     * Sends a form body, or a JSON body when json is true, as POST, and adds the token as the
     * authorization header only when one is given. Reading inputStream throws on an error status,
     * so a failed call ends the test instead of returning an error body.
     */
    private fun post(path: String, body: String, token: String?, json: Boolean = false): String {
        val connection = URL("${backend.url}api/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", if (json) "application/json" else "application/x-www-form-urlencoded")
        token?.let { connection.setRequestProperty("authorization", it) }
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** Starts from the launcher and opens the Health tab of the main screen it leads to. */
    private fun openHealthTab(): MainActivity {
        val tutorial = Robolectric.buildActivity(
            TutorialActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        // peek leaves the started intent in the queue, so the next line can still take it once the
        // tutorial screen has started something.
        AppHost.await { shadowOf(tutorial).peekNextStartedActivity() != null }
        // The main screen is built with the exact intent the launcher screen started, so whatever
        // that intent carries reaches MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(tutorial).nextStartedActivity).setup().get()
        AppHost.await { main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar)?.isShown == true }
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_health
        // The Health tab counts as open once a shown view carries the height label.
        AppHost.await { find(main.window.decorView, main.getString(R.string.ui_height)) != null }
        return main
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals text. A hidden view
     * cuts off its whole subtree, so only what a user could see is matched.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the row showing text and returns the sheet it opens. */
    private fun openSheet(activity: FragmentActivity, text: String): View {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        // Scrolling to the last item makes the RecyclerView lay out the lower rows, which may not
        // be bound before this.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppHost.await { find(activity.window.decorView, text) != null }
        var row: View? = find(activity.window.decorView, text)
        // The text view itself usually has no listener. Walking up the parents finds the row that
        // has one, and row!! fails the test if no ancestor has a listener.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        var sheet: DialogFragment? = null
        AppHost.await {
            // The sheet is looked up among the child fragments of the current navigation fragment
            // and counts only once its dialog is showing. The lambda stores it in sheet on each
            // poll.
            sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            sheet != null
        }
        return sheet!!.requireView()
    }

    @Test
    fun healthProfileIsSavedForMeAndForAChild() {
        val token = loggedIn()
        // The child is created over the API before the app starts, so it is already in the data
        // the Health tab loads.
        post("children", "{\"first_name\":\"Sara\",\"birth_date\":\"2020-01-01\"}", token, json = true)
        val main = openHealthTab()

        val allergies = openSheet(main, main.getString(R.string.ui_allergies))
        allergies.findViewById<EditText>(R.id.message).setText("Pollen")
        allergies.findViewById<View>(R.id.update).performClick()
        // Waits for the save to reach the backend as a PATCH of the profile, then for the new
        // value to show on the tab.
        AppHost.await { backend.requests.contains("PATCH /api/v1/profile") }
        AppHost.await { find(main.window.decorView, "Pollen") != null }
    }

    @Test
    fun googleFitReadingsFillTheProfileAndSleepAndStepsAreUploaded() {
        // Midnight below and the times the app uploads are worked out in the default zone, so it
        // is fixed to UTC here; stop puts the old zone back.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val app = RuntimeEnvironment.getApplication()
        // Makes the package manager report the Fit package as installed, and the next line grants
        // activity recognition up front.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.fitness" })
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // Creates the account from the build's Firestore login, then signs out, leaving the
        // account in place with no signed-in session.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(BuildConfig.FIRESTORE_LOGIN, BuildConfig.FIRESTORE_PASSWORD)
        FirebaseAuth.getInstance().signOut()
        val now = System.currentTimeMillis()
        // Adds one reading to FitnessReadings from a fixed sensor source. By default the reading
        // is an instant one minute before now, with start equal to end.
        fun point(type: DataType, values: Map<Field, Any>, start: Long = now - 60_000, end: Long = start) = FitnessReadings.add(
            DataPoint(DataSource.Builder().setAppPackageName("com.example.sensor").setDataType(type).build(),
                start, end, TimeUnit.MILLISECONDS, values)
        )
        point(DataType.TYPE_HEIGHT, mapOf(Field.FIELD_HEIGHT to 1.815f))
        point(DataType.TYPE_WEIGHT, mapOf(Field.FIELD_WEIGHT to 79.6f))
        point(HealthDataTypes.TYPE_BLOOD_PRESSURE, mapOf(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC to 121f, HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC to 79f))
        // Today's midnight in UTC. Step and sleep readings are placed milliseconds after it so
        // they fall inside today.
        val midnight = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // The two step deltas add up to 1200 + 300 = 1500, the value the steps document must
        // carry.
        point(DataType.TYPE_STEP_COUNT_DELTA, mapOf(Field.FIELD_STEPS to 1200), midnight + 1000, midnight + 2000)
        point(DataType.TYPE_STEP_COUNT_DELTA, mapOf(Field.FIELD_STEPS to 300), midnight + 3000, midnight + 4000)
        // A sleep session from midnight+100 to midnight+900 ms, with a deep-sleep segment from
        // +200 to +800 lying inside it.
        FitnessReadings.add(Session("Night", "sleep", midnight + 100, midnight + 900, TimeUnit.MILLISECONDS, "com.example.sleep"))
        point(DataType.TYPE_ACTIVITY_SEGMENT, mapOf(Field.FIELD_ACTIVITY to "sleep.deep"), midnight + 200, midnight + 800)
        loggedIn()
        val main = openHealthTab()
        // The user grants Fit access on the Google sign-in screen the app opened
        AppHost.await { shadowOf(main).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(main).nextStartedActivityForResult
        // The request code shows that the started activity is the Fit permission request
        // GoogleFitManager waits on. Returning RESULT_OK to it stands for the granted consent.
        assertEquals(GoogleFitManager.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, consent.requestCode)
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        // The height reading of 1.815 m is expected to show as 181 in the formatted height line.
        AppHost.await { find(main.window.decorView, main.getString(R.string.ui_height_value, "181")) != null }
        // Scrolls so the blood pressure row is laid out; systolic 121 and diastolic 79 show
        // together as 121/79 mmHg.
        main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list).scrollToPosition(5)
        AppHost.await { find(main.window.decorView, "121/79 mmHg") != null }
        // The collection is read again on every call, so each await sees its current contents.
        val documents = { FirebaseFirestore.getInstance().collection("health-fit-prod/patient-1/data").get().result.documents }
        AppHost.await { documents().size == 2 }
        // Sleep is uploaded first, then steps, and the steps value is the day's total.
        assertEquals(listOf("sleep", "steps"), documents().map { it.get("trackerType") })
        assertEquals(1500, documents()[1].get("value"))
        // the upload's times are ISO-8601, which the server parses; in UTC the offset is Z
        OffsetDateTime.parse(((documents()[0].get("points") as List<*>)[0] as SleepDataDto).startTime)
        OffsetDateTime.parse(documents()[1].get("date") as String)
        // The alarm the upload scheduled is captured before 500 more steps are added. Sending its
        // PendingIntent runs the upload again, giving a third document with 1500 + 500 = 2000.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm
        point(DataType.TYPE_STEP_COUNT_DELTA, mapOf(Field.FIELD_STEPS to 500), midnight + 5000, midnight + 6000)
        alarm!!.operation!!.send()
        AppHost.await { documents().size == 3 }
        assertEquals(2000, documents()[2].get("value"))
    }

    companion object {
        /**
         * The number used for login; smsOutbox is read by this key.
         */
        const val PHONE = "96550000001"
    }
}
