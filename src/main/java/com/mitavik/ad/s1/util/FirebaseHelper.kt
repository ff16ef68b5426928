/*
 * Sends events to Firebase Analytics through the FirebaseAnalytics instance held by
 * MitavikApplication. Each event helper builds a Bundle, mostly with bundleOf, and passes it with
 * a name to logFireBaseProdutionEventsOnly, which adds the staging suffix and logs.
 * logFirebaseAnalytics skips that step and logs the name unchanged. Names mix the SDK's
 * FirebaseAnalytics.Event constants with custom names from FirebaseEventParams. Unlike the
 * Facebook helpers, none of these functions takes a Context.
 */
package com.mitavik.ad.s1.util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.mitavik.ad.s1.BuildConfig
import com.mitavik.ad.s1.MitavikApplication

/**
 * Logs the given name and bundle as they are, with no staging suffix, so staging events sent this
 * way cannot be told apart by name.
 */
fun logFirebaseAnalytics(bundle: Bundle, event: String) {
    MitavikApplication.firebaseAnalytics.logEvent(event, bundle)
}

/**
 * Unlike the Facebook version there is no gate here: every call is handed to
 * MitavikApplication.firebaseAnalytics.
 */
fun logFireBaseProdutionEventsOnly(eventName: String, bundle: Bundle) {
    // Events from the staging environment get a "_staging" suffix
    val type = if (BuildConfig.Env == FirebaseEventParams.STAGING_ENV) "_staging" else ""
    // Example: in a staging build logFirebaseCreatePinEvent is recorded as
    // "create_pin_begin_staging", and any other Env value leaves the name unchanged.
    MitavikApplication.firebaseAnalytics.logEvent(eventName + type, bundle)
}

fun logFirebaseLoginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.LOGIN,
        bundleOf()
    )
}

fun logFirebaseSignupBeginEvent() {
    logFireBaseProdutionEventsOnly(FirebaseEventParams.FIRE_SIGN_UP_BEGIN, bundleOf())
}

/**
 * Puts the direct/generic choice under "method" rather than a content ID. For example,
 * isDirect=true and isManual=false send "mitavik direct" and "ID_Scan".
 */
fun logFirebaseSignupEvent(isDirect: Boolean, isManual: Boolean) {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.SIGN_UP,
        bundleOf(
            FirebaseEventParams.FIRE_METHOD to if (isDirect) "mitavik direct" else "generic singup",
            FirebaseEventParams.FIRE_CUSTOM_METHOD to if (isManual) "Manual" else "ID_Scan",
        )
    )
}

/**
 * The value is stored as a Float under "value". Unlike the Facebook side, there is no separate sum
 * argument.
 */
fun logFirebaseBeginCheckoutEvent(currency: String, value: Float) {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.BEGIN_CHECKOUT,
        bundleOf(
            FirebaseEventParams.FIRE_CURRENCY to currency,
            FirebaseEventParams.FIRE_VALUE to value,
        )
    )
}

/**
 * transactionId is converted to a String before it goes in the bundle, so 1042 is sent as "1042".
 */
fun logFirebasePurchaseEvent(transactionId: Int, currency: String, value: Float) {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.PURCHASE,
        bundleOf(
            FirebaseEventParams.FIRE_TRANSACTION_ID to transactionId.toString(),
            FirebaseEventParams.FIRE_CURRENCY to currency,
            FirebaseEventParams.FIRE_VALUE to value,
        )
    )
}

/**
 * Builds a nested structure. bundle holds the item name, and bundle1 holds a one-element
 * Parcelable array of it under "items". The logged bundle puts bundle1 itself under "items", next
 * to the flat item name, the list name and the Int item ID.
 */
fun logFirebaseSelectItemEvent(
    itemListName: String,
    itemSelectedName: String,
    itemId: Int) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemSelectedName)
    val bundle1 = Bundle()
    bundle1.putParcelableArray(FirebaseEventParams.FIRE_ITEMS, arrayOf<Parcelable>(bundle))
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.SELECT_ITEM, bundleOf(
            FirebaseEventParams.FIRE_ITEMS to bundle1,
            FirebaseAnalytics.Param.ITEM_NAME to itemSelectedName,
            FirebaseEventParams.FIRE_ITEM_LIST_NAME to itemListName,
            FirebaseEventParams.FIRE_ITEM_ID to itemId,
        )
    )
}

/**
 * The term is sent under "search_term" exactly as given.
 */
fun logFirebaseSearchEvent(searchTermValue: String) {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.SEARCH,
        bundleOf(FirebaseEventParams.FIRE_SEARCH_TERM to searchTermValue)
    )
}

/**
 * The string is stored under the "content_type" key, whatever it describes.
 */
fun logFirebaseSelectContentEvent(content: String) {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.SELECT_CONTENT,
        bundleOf(FirebaseEventParams.FIRE_SELECT_CONTENT to content)
    )
}

/**
 * Uses the same keys as the Facebook payment event: currency, the Float value and payment_type.
 */
fun logFirebaseAddPaymentInfoEvent(
    amount: Float, currency: String, paymentMethod: String) {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.ADD_PAYMENT_INFO,
        bundleOf(
            FirebaseEventParams.FIRE_CURRENCY to currency,
            FirebaseEventParams.FIRE_VALUE to amount,
            FirebaseEventParams.FIRE_PAYMENT_TYPE to paymentMethod,
        )
    )
}

/**
 * Tutorial events use the SDK's standard names, while the Facebook helpers send literal strings.
 */
fun logFirebaseTutorialBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.TUTORIAL_BEGIN,
        bundleOf())
}

fun logFirebaseTutorialCompleteEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseAnalytics.Event.TUTORIAL_COMPLETE,
        bundleOf())
}
/**
 * These step events share their names with the Facebook helpers through FirebaseEventParams.
 */
fun logFirebasePhoneVerificatinBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_PHONE_VERIFICATION_BEGIN,
        bundleOf())
}

fun logFirebasePhoneVerificationCompleteEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_PHONE_VERIFICATION_COMPLETE,
        bundleOf())
}

fun logFirebaseUrgentFlowBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_URGENT_FLOW_BEGIN,
        bundleOf())
}

fun logFirebaseMentalHealthFlowBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_MENTAL_HEALTH_FLOW_BEGIN,
        bundleOf())
}

fun logFirebaseAppointmentFlowBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_APPOINTMENT_FLOW_BEGIN,
        bundleOf())
}
fun logFirebaseSelectReasonBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_SELECT_REASON_BEGIN,
        bundleOf())
}

fun logFirebaseSelectProviderBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_SELECT_PROVIDER_BEGIN,
        bundleOf())
}

fun logFirebaseSelectProviderCompleteEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_SELECT_PROVIDER_COMPLETE,
        bundleOf())
}

fun logFirebaseScheduleConsultationBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_SCHEDULE_CONSULTATION_BEGIN,
        bundleOf())
}

fun logFirebaseCall112BeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_CALL_112_BEGIN,
        bundleOf())
}

fun logFirebaseCreatePinEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_CREATE_PIN_BEGIN,
        bundleOf())
}

fun logFirebaseOcrFrontEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_OCR_FRONT_BEGIN,
        bundleOf())
}

fun logFirebaseOcrBackBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_OCR_BACK_BEGIN,
        bundleOf())
}

/**
 * flow_begin carries the flow name as a parameter rather than in the event name.
 */
fun logFirebaseFlowBeginEvent(flowName: String) {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_FLOW_BEGIN,
        bundleOf(FirebaseEventParams.FIRE_FLOW_NAME to flowName))
}

fun logFirebaseMensHealthFlowBeginEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_MENSHEALTH_FLOW_BEGIN,
        bundleOf())
}

fun logFirebaseSelectFlowReasonEvent(appointmentType: String) {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_SELECT_FLOW_REASON,
        bundleOf(FirebaseEventParams.FIRE_APPOINTMENT_TYPE to appointmentType))
}

/**
 * The appointment type is fixed text, so every call logs the same parameter value.
 */
fun logFirebaseSelectMensHealthReasonEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_SELECT_MENS_HEALTH_REASON_REASON,
        bundleOf(FirebaseEventParams.FIRE_APPOINTMENT_TYPE to "Erectile dysfunction (ED)"))
}

fun logFirebaseSubmitApplicationEvent(appointmentType: String) {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_SUBMIT_APPLICATION,
        bundleOf(FirebaseEventParams.FIRE_APPOINTMENT_TYPE to appointmentType))
}

/**
 * Sends the same fixed appointment type as logFirebaseSelectMensHealthReasonEvent, under its own
 * event name.
 */
fun logFirebaseSubmittedMensHealthRequestEvent() {
    logFireBaseProdutionEventsOnly(
        FirebaseEventParams.FIRE_SUBMITTED_MENSHEALTH_REQUEST,
        bundleOf(FirebaseEventParams.FIRE_APPOINTMENT_TYPE to "Erectile dysfunction (ED)"))
}
