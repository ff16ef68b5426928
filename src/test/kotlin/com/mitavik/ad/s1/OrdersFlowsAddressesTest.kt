/*
 * Tests, logged in through LoggedInSteps, of screens that list or change the user's data on the
 * backend: order history and an order's summary, a health flow tile, saved addresses, and an
 * item's quantity in an open order. Each test drives the app by tapping visible text. It then
 * checks both what the screen shows and which requests the backend recorded.
 */
package com.mitavik.ad.s1

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@RunWith(RobolectricTestRunner::class)
class OrdersFlowsAddressesTest : LoggedInSteps() {

    /**
     * Switches the bottom bar to the profile tab, then taps the row with that label.
     */
    private fun openProfileRow(main: MainActivity, row: String) {
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_profile
        tap(main, row)
    }

    @Test
    fun orderHistoryListsOrdersByStatusAndALockedOrderOpensItsSummary() {
        val main = loggedIn()
        openProfileRow(main, main.getString(R.string.order_history))
        AppHost.await { nav(main).currentDestination?.id == R.id.orderHistoryFragment }
        val order = main.getString(R.string.order)
        // The first list shows ORD-1 but not ORD-2; ORD-2 shows only after switching to the
        // Completed filter.
        AppHost.await { shown(main.window.decorView, "$order #ORD-1") != null }
        assertTrue(shown(main.window.decorView, "$order #ORD-2") == null)
        tap(main, "Completed")
        tap(main, "$order #ORD-2")
        AppHost.await { shown(main.window.decorView, "Minoxidil 5%") != null }
        // Opening the completed order fetches that order by its id.
        assertTrue(backend.requests.contains("GET /api/v1/orders/2"))
    }

    @Test
    fun aHealthFlowTileOpensItsSymptomsAndBanners() {
        val main = loggedIn()
        tap(main, "Men's health")
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedLandingFragment }
        AppHost.await { shown(main.window.decorView, "Erectile dysfunction") != null }
        AppHost.await { shown(main.window.decorView, "What causes hair loss?") != null }
        assertTrue(backend.requests.contains("GET /api/v1/flows/1/banners"))
    }

    @Test
    fun savedAddressesAreListedInManageAddresses() {
        val main = loggedIn()
        // The address is created over the API before manage addresses is opened, so the list there
        // is fetched with it already stored. The + and %2C are form encoding for space and comma.
        call("POST", "addresses", form = "name=Home&address_line1=Block+3%2C+Street+12&address_line2=House+7" +
            "&phone_number=96550000001&notes=&lat=29.37&long=47.98&default=true")
        openProfileRow(main, main.getString(R.string.manage_addresses))
        AppHost.await { nav(main).currentDestination?.id == R.id.manageAddressFragment }
        AppHost.await { shown(main.window.decorView, "Home") != null }
        // The empty-state layout is hidden once an address is listed.
        assertEquals(View.GONE, main.findViewById<View>(R.id.clNoAddress).visibility)
    }

    @Test
    fun checkingOutAnOpenOrderChangesTheQuantityOnTheBackend() {
        val main = loggedIn()
        openProfileRow(main, main.getString(R.string.order_history))
        tap(main, main.getString(R.string.order) + " #ORD-1")
        AppHost.await { shown(main.window.decorView, "Finasteride 1 mg") != null }
        // Pressing increment sends the new quantity to the backend, and the shown quantity becomes
        // 2.
        main.findViewById<View>(R.id.increment).performClick()
        AppHost.await { backend.requests.contains("POST /api/v1/orders/1/set_order_item_quantity") }
        AppHost.await { main.findViewById<TextView>(R.id.display)?.text?.toString() == "2" }
    }
}
