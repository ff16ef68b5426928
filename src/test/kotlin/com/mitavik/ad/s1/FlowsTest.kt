/*
 * Drives the app's men's-health request flows end to end under Robolectric, using the login,
 * launch, tap and backend-call steps inherited from LoggedInSteps. Each test logs in and may first
 * seed requests straight through the backend by creating, answering and evaluating an appointment.
 * It then clicks and types through the real screens, waiting on the navigation destination before
 * each next step, and checks both the calls the backend recorded and what the screens show.
 * Gateway payments are played by redirecting the shown WebView to a callback URL on one of the
 * hosts the init block sets, with the backend's payment made beforehand or left out.
 */
package com.mitavik.ad.s1

import android.content.Context
import android.content.Intent
import android.app.NotificationManager
import android.os.Bundle
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.freshchat.consumer.sdk.ConversationsActivity
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.mitavik.ad.s1.presentation.notify.fcm.AppFirebaseMessagingService
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.presentation.di.CALLBACK_HOSTS_PROPERTY
import com.mitavik.backend.evaluateStigmatizedRequest
import com.mitavik.backend.payStigmatizedRequest
import com.mitavik.backend.stigmatizedRequests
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
class FlowsTest : LoggedInSteps() {

    init {
        // Set in the constructor, so the property is in place before any test launches an
        // activity; the two hosts are the ones gatewayReturns redirects to, the first by default
        // and the second for the prescription page.
        System.setProperty(CALLBACK_HOSTS_PROPERTY, "bk.clinic-app.example,api.clinic-app.example")
    }

    override fun logIn() {
        super.logIn()
        // Runs after the base login has written its preferences and adds the selected country's
        // comma-separated payment methods, KNET and CC; commit() writes synchronously, so the
        // value is stored before open() starts the activities.
        RuntimeEnvironment.getApplication().getSharedPreferences(BuildConfig.SHARED_PREF, Context.MODE_PRIVATE).edit()
            .putString("selectedCountryPaymentMethod", "KNET,CC").commit()
    }

    /** The window on top: the open sheet's, or the activity's. */
    override fun top(activity: MainActivity): View {
        val host = activity.supportFragmentManager.findFragmentById(R.id.section_main)!!
        // The nav host's child fragments are searched from the most recently added, and only a
        // dialog fragment whose dialog is actually showing counts, so a sheet that is attached but
        // dismissed is skipped.
        val sheet = host.childFragmentManager.fragments.lastOrNull { it is DialogFragment && it.dialog?.isShowing == true }
        // With no open sheet the activity's decor view is used; find, click and the inherited tap
        // all search only the view this returns.
        return (sheet as DialogFragment?)?.requireDialog()?.window?.decorView ?: activity.window.decorView
    }

    /** The shown view of that id on the top window (a list may hold hidden ones too). */
    private fun find(activity: MainActivity, id: Int, root: View = top(activity)): View? = when {
        // A hidden view prunes its whole subtree, so hidden list rows holding the same id are
        // never matched.
        !root.isShown -> null
        root.id == id -> root
        // Depth-first in child order; the lazy sequence stops at the first match, so the top-most
        // child is never searched past it.
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(activity, id, root.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Clicks the shown, enabled view of that id on the top window. */
    private fun click(activity: MainActivity, id: Int) {
        // The condition needs the view to be present, shown and enabled; its result is not kept,
        // so the view is looked up again before the click.
        AppHost.await { find(activity, id)?.isEnabled == true }
        find(activity, id)!!.performClick()
    }

    private fun type(activity: MainActivity, id: Int, text: String) {
        // Waits only for presence, not for enabled; the cast throws ClassCastException if the id
        // belongs to something other than an EditText.
        AppHost.await { find(activity, id) != null }
        (find(activity, id) as EditText).setText(text)
    }

    /** A hair-loss request the doctor approved, made before this run of the app. */
    private fun approvedHairLossRequest(): Int {
        // Creates a stigmatized appointment for symptom 148 through the backend with the logged-in
        // token and reads its id from the JSON reply.
        val id = JsonParser.parseString(call("POST", "appointments?type=stigmatized", form = "symptom_id=148")).asJsonObject["id"].asInt
        // The one-question questionnaire posted here is what the details test later looks for, by
        // its answer "A year".
        call("POST", "appointments/$id/patient_responses", json = """{"symptom_id":148,"set_invoice_value":true,"questionnaire":[{"question":"How long?","answer":"A year"}]}""")
        backend.evaluateStigmatizedRequest(id, "approved")
        return id
    }

    /** The payment page sends the browser to the clinic's callback, as the gateway does once paid or not. */
    private fun gatewayReturns(main: MainActivity, appointmentId: Int, page: Int = R.id.stigmatizedWebPayFragment, host: String = "bk.clinic-app.example") {
        // Both the expected payment destination and a shown web_view are required before the
        // redirect, or the find below would return null.
        AppHost.await { nav(main).currentDestination?.id == page && find(main, R.id.web_view) != null }
        val web = find(main, R.id.web_view) as WebView
        // Whether the app treats this return as paid follows the backend's state: the refill test
        // pays first and lands back on the flow, while the banner test does not pay and stays on
        // the summary.
        AppHost.redirect(web, "https://$host/api/v1/appointments/$appointmentId/payment/callback?status=done")
    }

    private fun openFlow(main: MainActivity, symptom: String) {
        tap(main, "Men's health")
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedLandingFragment }
        // The root lambda is evaluated again on each try, so the tap is confined to the symptoms
        // list once it is shown.
        tap(main, symptom) { find(main, R.id.recyclerSymptoms) } // a banner may bear the same name
    }

    /** From the landing: the hair-loss questionnaire, its treatment and plan, up to checkout. */
    private fun requestHairLossTreatment(main: MainActivity) {
        openFlow(main, "Hair loss")
        click(main, R.id.btnNewQuestionnaire)
        AppHost.await { nav(main).currentDestination?.id == R.id.symptomQuestionnaireInfoFragment }
        click(main, R.id.btnNext)
        AppHost.await { nav(main).currentDestination?.id == R.id.symptomsQuestionnaireFragment }
        // Each tap or typed answer fills the current question before btnNext moves on; the first
        // test expects only the leaf answers "Crown" and "Nothing else" to reach the backend.
        tap(main, "More than a year")
        type(main, R.id.etDescription, "Since 2022")
        tap(main, "Crown")
        click(main, R.id.btnNext)
        type(main, R.id.etAnswer, "Nothing else")
        click(main, R.id.btnNext)
        AppHost.await { nav(main).currentDestination?.id == R.id.preferredTreatmentFragment }
        tap(main, "Finasteride 1 mg")
        // The treatment and then the plan are each confirmed with btnConfirm; click finds the
        // button again on whichever screen is on top.
        click(main, R.id.btnConfirm)
        tap(main, "Monthly")
        click(main, R.id.btnConfirm)
        AppHost.await { nav(main).currentDestination?.id == R.id.checkoutOrderFragment }
    }

    @Test
    fun aQuestionnaireWithItsTreatmentPlanBecomesARequestAndAnOrderAtCheckout() {
        val main = loggedIn()
        requestHairLossTreatment(main)
        // single() also checks that the flow created exactly one request and not more.
        val request = backend.stigmatizedRequests().values.single()
        val answers = request["questionnaire"].asJsonArray.map { it.asJsonObject["question"].asString to it.asJsonObject["answer"].asString }
        // only the leaves of the answer tree are sent: the follow-up stands for its parent
        assertEquals(listOf("Where do you lose hair?" to "Crown", "Anything else we should know?" to "Nothing else"), answers)
        assertEquals("Monthly", request["treatment_preference"].asJsonObject["title"].asString)
        // Entries in backend.requests are "METHOD path" strings without the query, which is why
        // the order call is matched this way.
        assertTrue(backend.requests.contains("POST /api/v1/appointments/${request["id"].asInt}/order"))
        AppHost.await { shown(main.window.decorView, "Monthly") != null }
    }

    @Test
    fun aRefillOfAnApprovedRequestIsPaidOnTheGatewayAndReturnsToTheFlow() {
        val main = loggedIn()
        val first = approvedHairLossRequest()
        openFlow(main, "Hair loss")
        click(main, R.id.btnRefill)
        click(main, R.id.btnYes)
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedRequestSummaryFragment }
        val refill = backend.stigmatizedRequests().values.last()
        // The refill must take the next id after the approved request, e.g. approved 7 gives
        // refill 8.
        assertEquals(first, refill["id"].asInt - 1)
        // The refill carries the approved request's questionnaire unchanged.
        assertEquals(backend.stigmatizedRequests().getValue(first)["questionnaire"], refill["questionnaire"])
        click(main, R.id.payKnetButton)
        click(main, R.id.btnPlaceOrder)
        // Paying on the backend before the gateway returns makes the callback report a payment,
        // which sends the app back to the landing page.
        backend.payStigmatizedRequest(refill["id"].asInt)
        gatewayReturns(main, refill["id"].asInt)
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedLandingFragment }
        assertTrue(backend.requests.contains("GET /api/v1/appointments/${refill["id"].asInt}/payment/callback"))
    }

    @Test
    fun declaringARefillChangedSendsTheRefillQuestionnaire() {
        val main = loggedIn()
        approvedHairLossRequest()
        openFlow(main, "Hair loss")
        click(main, R.id.btnRefill)
        click(main, R.id.btnNo)
        type(main, R.id.etAnswerHealthChanges, "None")
        type(main, R.id.etAnswerSideEffects, "Mild headache")
        type(main, R.id.etAnswerTaskingMedications, "No")
        click(main, R.id.btnConfirm)
        // Both conditions are required so that the assertion below reads the refill with all three
        // answers.
        AppHost.await { backend.stigmatizedRequests().size == 2 && backend.stigmatizedRequests().values.last()["questionnaire"].asJsonArray.size() == 3 }
        val answers = backend.stigmatizedRequests().values.last()["questionnaire"].asJsonArray.map { it.asJsonObject["answer"].asString }
        // The answers keep the order in which they were typed.
        assertEquals(listOf("None", "Mild headache", "No"), answers)
    }

    @Test
    fun aBannerArticleSubmitsToTheOpenRequestWhichStaysUnpaidAndBackCancels() {
        val main = loggedIn()
        // An open request with no answers and no evaluation, which the banner's submit button
        // sends to checkout.
        val id = JsonParser.parseString(call("POST", "appointments?type=stigmatized", form = "symptom_id=148")).asJsonObject["id"].asInt
        tap(main, "Men's health")
        tap(main, "What causes hair loss?")
        AppHost.await { nav(main).currentDestination?.id == R.id.flowBannerDetailsFragment }
        click(main, R.id.btnSubmitRequest)
        // Waiting for the price as well makes sure the summary has loaded the request before the
        // order is placed.
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedRequestSummaryFragment && shown(main.window.decorView, "8.5 KWD") != null }
        click(main, R.id.btnPlaceOrder)
        gatewayReturns(main, id) // unpaid: the billing service took nothing
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedRequestSummaryFragment }
        assertTrue(backend.requests.contains("GET /api/v1/appointments/$id/payment/callback"))
        // Back from the summary leads to the screen holding btnCancelRequest; the status change is
        // then awaited on the backend.
        main.onBackPressed()
        click(main, R.id.btnCancelRequest)
        AppHost.await { backend.stigmatizedRequests().getValue(id)["status"].asString == "cancelled" }
        assertTrue(backend.requests.contains("POST /api/v1/appointments/$id/cancel_stigmatized_request"))
    }

    private fun myHairLossRequest(main: MainActivity) {
        // Setting selectedItemId switches tabs as a tap on the bottom bar does.
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_health
        // The label is read from resources, so the tap works in any locale.
        tap(main, main.getString(R.string.ui_my_requests))
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedRequestsFragment }
        tap(main, "Hair loss")
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedRequestDetailsFragment }
    }

    @Test
    fun myRequestsOpenARequestsDetailsWhoseContactSupportFollowsTheSettingsAndItsAnswers() {
        // The support settings are changed before login, so the app reads them when it loads.
        backend.settings["support_chat_config"].asJsonObject.apply {
            addProperty("provider_name", "whatsapp"); addProperty("phone_number", "+96522334455")
        }
        val main = loggedIn()
        approvedHairLossRequest()
        myHairLossRequest(main)
        click(main, R.id.buttonContactSupport)
        var started: Intent? = null
        // Each nextStartedActivity call takes one intent off the queue; only an ACTION_VIEW intent
        // ends the wait and is kept.
        AppHost.await { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { started = it } != null }
        assertEquals("https://api.whatsapp.com/send?phone=+96522334455", started!!.dataString)
        click(main, R.id.viewViewAnswers)
        AppHost.await { shown(main.window.decorView, "A year") != null }
    }

    @Test
    fun aPrescriptionIsPaidFromTheRequestsDetailsOnlyOnceTheGatewayTookIt() {
        val main = loggedIn()
        val id = approvedHairLossRequest()
        myHairLossRequest(main)
        click(main, R.id.btnPayNow)
        AppHost.await { nav(main).currentDestination?.id == R.id.prescriptionPaymentFragment }
        // the screen's state, with the prescription it was given, can be written out when the app goes to the background
        android.os.Parcel.obtain().writeBundle(nav(main).saveState())
        tap(main, "KNET")
        click(main, R.id.tvContinue)
        // The first return comes without a payment, so the app goes back to the payment methods.
        gatewayReturns(main, id, R.id.webPayPrescriptionFragment, "api.clinic-app.example") // unpaid: back to the methods
        AppHost.await { nav(main).currentDestination?.id == R.id.prescriptionPaymentFragment }
        backend.payStigmatizedRequest(id)
        click(main, R.id.tvContinue)
        gatewayReturns(main, id, R.id.webPayPrescriptionFragment, "api.clinic-app.example")
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedRequestDetailsFragment }
        // Two callback hits are expected: one for the unpaid return and one for the paid return.
        assertEquals(2, backend.requests.count { it == "GET /api/v1/appointments/$id/payment/callback" })
    }

    @Test
    fun aBannerDynamicLinkOpensTheFlowAndItsArticle() {
        val link = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The serialized DynamicLinkData goes into the launcher intent under the extra key the
        // dynamic links library reads; its deep link carries flow_id and banner_id.
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData("https://mitavik.page.link/hair",
            "https://mitavik.example/banner?flow_id=1&banner_id=1", 0, 0L, null, null), link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        val main = loggedIn(link)
        AppHost.await { nav(main).currentDestination?.id == R.id.flowBannerDetailsFragment }
        // Back from the article must land on the flow's landing page with its symptoms shown.
        main.onBackPressed()
        AppHost.await { nav(main).currentDestination?.id == R.id.stigmatizedLandingFragment && shown(main.window.decorView, "Hair loss") != null }
    }

    @Test
    fun anEvaluationPushOpensTheRejectedRequestToBookAConsultationOrContactSupport() {
        // Only logIn is called here, because the app is opened later from the notification rather
        // than from the launcher.
        logIn()
        val id = JsonParser.parseString(call("POST", "appointments?type=stigmatized", form = "symptom_id=148")).asJsonObject["id"].asInt
        backend.evaluateStigmatizedRequest(id, "rejected")
        // The service is built by Robolectric and its onMessageReceived is called directly with a
        // data bundle, as a push would deliver it.
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("event", "requestEvaluationUpdated"); putString("appointment_id", "$id"); putString("message", "Your request has been rejected")
        }))
        val app = RuntimeEnvironment.getApplication()
        // single() checks that exactly one notification was posted; savedIntent is the intent its
        // content PendingIntent would start.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        val details = open(tap)
        AppHost.await { nav(details).currentDestination?.id == R.id.stigmatizedRequestDetailsFragment }
        click(details, R.id.buttonBookConsultation)
        AppHost.await { nav(details).currentDestination?.id == R.id.dateTimeDialog }
        // Closing the date and time dialog returns to the details screen, where
        // buttonContactSupport is clicked.
        details.onBackPressed()
        click(details, R.id.buttonContactSupport)
        // The start of the chat SDK's ConversationsActivity is checked on the application's
        // shadow.
        AppHost.await { shadowOf(app).nextStartedActivity?.component?.className == ConversationsActivity::class.java.name }
    }
}
