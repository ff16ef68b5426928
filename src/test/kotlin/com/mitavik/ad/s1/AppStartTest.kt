/*
 * Boots the app under Robolectric with a backend started by AppHost, and checks the whole launch
 * path. It confirms that the application object named in the manifest and its Koin context exist,
 * and that the launcher intent resolves to TutorialActivity alone. That activity, once set up,
 * must ask the backend for the supported version and then show its pager and get-started button.
 */
package com.mitavik.ad.s1

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Built when JUnit creates the test instance, so each test method gets its own backend, and
     * stop closes it after the test.
     */
    private val backend = AppHost.start()

    @After
    fun stop() = AppHost.stop(backend)

    @Test
    fun appStartsFromItsManifestToTheLauncherActivity() {
        // Robolectric creates the application that the manifest names and runs its onCreate whole
        val app = RuntimeEnvironment.getApplication() as MitavikApplication
        assertSame(app, MitavikApplication.instance)
        assertNotNull(KoinContextHandler.getOrNull())

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activities = app.packageManager.queryIntentActivities(launcher, 0)
        assertEquals(listOf(TutorialActivity::class.java.name), activities.map { it.activityInfo.name })

        val activity = Robolectric.buildActivity(TutorialActivity::class.java, launcher).setup().get()
        // Requests are logged as "METHOD path", and the prefix match accepts any query string
        // after the path.
        AppHost.await { backend.requests.any { it.startsWith("GET /api/v1/supported_version") } }
        AppHost.await { activity.findViewById<View>(R.id.container)?.visibility == View.VISIBLE }
        // The tutorial pager is expected to hold exactly four pages.
        assertEquals(4, activity.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        assertTrue(activity.findViewById<View>(R.id.btn_get_started).isShown)
    }

}
