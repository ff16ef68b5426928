package com.mitavik.ad.s1

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsFromItsManifestToTheLauncherActivity() {
        // Robolectric creates the application that the manifest names and runs its onCreate whole
        val app = RuntimeEnvironment.getApplication() as MitavikApplication
        assertSame(app, MitavikApplication.instance)
        assertNotNull(KoinContextHandler.getOrNull())
        assertNotNull(MitavikApplication.sTracker)

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activities = app.packageManager.queryIntentActivities(launcher, 0)
        assertEquals(
            listOf("com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity"),
            activities.map { it.activityInfo.name }
        )
    }
}
