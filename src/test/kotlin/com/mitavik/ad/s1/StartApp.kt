/*
 * Starts the launcher activity the way the home screen would, waits for its first screen, and
 * prints every visible, non-blank text on it in view-tree order.
 */
package com.mitavik.ad.s1

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the app under Robolectric on the backend stand-in, as its
 * launcher would, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val backend = AppHost.start()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, launcher).setup().get()
        // The texts are read only once the container is shown, so the list is the screen that is
        // up and not whatever setup left behind.
        AppHost.await { activity.findViewById<View>(R.id.container)?.isShown == true }
        println("Started ${activity.javaClass.simpleName}; the screen shows:")
        texts(activity.window.decorView).forEach { println("  $it") }
        AppHost.stop(backend)
    }

    /**
     * Walks the tree depth first in child order. A hidden view drops its whole subtree, and a
     * TextView with blank text adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
