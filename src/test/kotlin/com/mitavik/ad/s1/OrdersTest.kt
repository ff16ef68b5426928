/*
 * Drives the checkout of order ORD-1 through MainActivity under Robolectric, against the backend
 * and helpers from LoggedInSteps. The private helpers walk the profile tab to the order, then to
 * its payment methods and the card form, while `call` sets up backend state directly. The tests
 * cover three cases: the KNET billing-page round trip, a card that CheckoutAPIClient tokenises
 * being saved and used, and cards that are refused. The helpers must run in order (homeAddress,
 * then checkout, then paymentMethods or cardForm), because each one waits for the screen the
 * previous step opened.
 */
package com.mitavik.ad.s1

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.checkout.android_sdk.CheckoutAPIClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrdersTest : LoggedInSteps() {

    /**
     * Runs after every test, so CheckoutAPIClient state a test sets, such as approveCard, is reset
     * before the next test.
     */
    @After
    fun forgetCards() = CheckoutAPIClient.reset()

    /**
     * Blocks until the NavController of main reports the given destination as current.
     */
    private fun at(main: MainActivity, destination: Int) = AppHost.await { nav(main).currentDestination?.id == destination }

    /** A view of the screen now shown (screens left behind may keep views with the same id). */
    private fun <T : View> MainActivity.onScreen(id: Int): T {
        // Looks only inside the nav host's primary navigation fragment, so a view with the same id
        // on a screen kept on the back stack is never returned.
        fun find() = supportFragmentManager.findFragmentById(R.id.section_main)?.childFragmentManager
            ?.primaryNavigationFragment?.view?.findViewById<T>(id)
        // Waits for the view to exist, then looks it up again for the return value, because the
        // condition inside await yields only a Boolean.
        AppHost.await { find() != null }
        return find()!!
    }

    /** The user's orders (ORD-1 is id 1) and a saved address, which ORD-1 goes to when [delivered]. */
    private fun homeAddress(delivered: Boolean) {
        call("GET", "orders")
        call("POST", "addresses", form = "name=Home&address_line1=Block+3&address_line2=House+7&phone_number=$phone&default=true")
        // The delivery address id is the first entry of GET addresses, and it is assigned to order
        // id 1.
        if (delivered) call("POST", "orders/1/set_delivery_address", form = "delivery_address_id=" +
            JsonParser.parseString(call("GET", "addresses")).asJsonArray[0].asJsonObject["id"].asString)
    }

    /** Profile, order history, the open order ORD-1: its checkout. */
    private fun checkout(main: MainActivity) {
        // Setting selectedItemId switches the tab as a user tap would, and the order row is then
        // found by the order label plus " #ORD-1".
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_profile
        tap(main, main.getString(R.string.order_history))
        tap(main, main.getString(R.string.order) + " #ORD-1")
        // Checkout counts as loaded once the product name appears anywhere in the window.
        AppHost.await { shown(main.window.decorView, "Finasteride 1 mg") != null }
    }

    private fun paymentMethods(main: MainActivity) {
        main.onScreen<View>(R.id.clChoosePayment).performClick()
        at(main, R.id.paymentMethodFragment)
    }

    /**
     * The card entry needs the card method chosen first; clAddPayment then opens
     * cardDetailFragment.
     */
    private fun cardForm(main: MainActivity) {
        paymentMethods(main)
        tap(main, "Debit or credit card")
        main.onScreen<View>(R.id.clAddPayment).performClick()
        at(main, R.id.cardDetailFragment)
    }

    /**
     * Holder, expiry and CVV are fixed, so only the card number differs between tests, and the
     * form is confirmed at once.
     */
    private fun enterCard(main: MainActivity, number: String) {
        main.onScreen<EditText>(R.id.etCardNumber).setText(number)
        main.onScreen<EditText>(R.id.etCardHolder).setText("Sam Lee")
        main.onScreen<EditText>(R.id.etExpiryDate).setText("12/30")
        main.onScreen<EditText>(R.id.etCvv).setText("123")
        main.onScreen<View>(R.id.btnConfirm).performClick()
    }

    /** The billing page, done, sends the web view to its callback URL. */
    private fun billingPageReturns(main: MainActivity, page: String) {
        // The callback URL comes from the page's JSON. Redirecting the web view there and idling
        // the main looper for two seconds lets the app react as if the user had finished the
        // billing page.
        val callback = JsonParser.parseString(call("GET", page)).asJsonObject["callback_url"].asString
        AppHost.redirect(main.onScreen<WebView>(R.id.web_view), callback)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * Counts the GETs of order 1, so a test can tell when the app has reloaded the order after a
     * callback.
     */
    private fun orderLoads() = backend.requests.count { it == "GET /api/v1/orders/1" }

    @Test
    fun anOrderPaidOnTheBillingPageIsPlacedAndAnUnpaidOneStaysAtCheckout() {
        val main = loggedIn()
        homeAddress(delivered = true)
        checkout(main)
        paymentMethods(main)
        tap(main, "KNET")
        main.onScreen<View>(R.id.btnConfirm).performClick()
        at(main, R.id.checkoutOrderFragment)
        tap(main, "Pay now")
        at(main, R.id.webPayFragment)
        val page = shadowOf(main.onScreen<WebView>(R.id.web_view)).lastLoadedUrl
        // The web view must have loaded the backend's billing page for order 1.
        assertEquals(backend.url + "billing/orders/1", page)

        // Without payment, the callback alone must reload the order and return to checkout with
        // Pay now shown again.
        val loads = orderLoads()
        billingPageReturns(main, page)
        AppHost.await { orderLoads() > loads && shown(main.window.decorView, "Pay now") != null }
        assertEquals(R.id.checkoutOrderFragment, nav(main).currentDestination?.id)

        tap(main, "Pay now")
        at(main, R.id.webPayFragment)
        // The order is paid through the backend first, so the same callback now leads to
        // orderSummary.
        call("POST", "$page/pay")
        billingPageReturns(main, page)
        at(main, R.id.orderSummary)
    }

    @Test
    fun aCardTheServiceTokenisesIsSavedListedAndPlacesTheOrder() {
        // This number is the only one approved in this test, and its token is tok_sam_1.
        CheckoutAPIClient.approveCard("4242424242424242", "tok_sam_1")
        val main = loggedIn()
        homeAddress(delivered = true)
        checkout(main)
        cardForm(main)
        enterCard(main, "4242424242424242")
        // Saving sends payment_instruments and returns to payment methods, where the card must be
        // listed in its masked form.
        AppHost.await { backend.requests.contains("POST /api/v1/payment_instruments") }
        at(main, R.id.paymentMethodFragment)
        tap(main, "Debit or credit card")
        AppHost.await { shown(main.window.decorView, "4242 XXXX XXXX 4242") != null }
        main.onScreen<View>(R.id.btnConfirm).performClick()
        at(main, R.id.checkoutOrderFragment)
        tap(main, "Place order")
        AppHost.await { backend.requests.contains("POST /api/v1/orders/1/place") }
    }

    @Test
    fun aCardThatFailsTheChecksOrIsDeclinedIsNotSaved() {
        val main = loggedIn()
        checkout(main)
        cardForm(main)
        // This number is refused on the device with a toast, before any request is made.
        enterCard(main, "4242424242424241")
        assertEquals("Please enter valid card number", ShadowToast.getTextOfLatestToast())

        // This number reaches CheckoutAPIClient, which has no approveCard for it in this test, so
        // no payment instrument is posted and the form stays open.
        enterCard(main, "4000056655665556")
        AppHost.await { CheckoutAPIClient.receivedRequests().any { it.number == "4000056655665556" } }
        // Idling runs the pending main-thread work, so the toast and navigation checks see its
        // result.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(backend.requests.contains("POST /api/v1/payment_instruments"))
        assertEquals(R.id.cardDetailFragment, nav(main).currentDestination?.id)
        assertEquals("Unable to add card, please check the details", ShadowToast.getTextOfLatestToast())
    }
}
