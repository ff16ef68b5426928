/*
 * The chat host activity. It shows a layout with a nav host, installs the main graph once, and
 * then follows the intent's deep link.
 */
package com.mitavik.ad.s1.presentation.view.chat

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseAppCompatActivity

/**
 * Opens a conversation from a chat push: the main graph, led to the chat by the intent's deep link.
 */
class ChatActivity : BaseAppCompatActivity() {

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        navController = Navigation.findNavController(this, R.id.section_chat)
        // Runs only on first creation. After recreation the NavController restores its own graph
        // and back stack.
        if (savedInstanceState == null) {
            navController.setGraph(R.navigation.nav_graph_main)
            // Skips navigating when the start destination already answers the link, because
            // navigating would push a duplicate of it.
            intent.data?.takeIf { navController.currentDestination?.hasDeepLink(it) != true }
                ?.let { navController.navigate(it) }
        }
    }

    /**
     * Falls back to the default up handling when the graph has nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()
}
