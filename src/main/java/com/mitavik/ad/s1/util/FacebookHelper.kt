/*
 * Sends app events to the Facebook App Events SDK. Every helper except logFacebookAnalytics goes
 * through logFacebookProdutionEventsOnly. That function sends nothing unless
 * hasFacebookEvents(context) is true. It appends "_staging" to the name when BuildConfig.Env is
 * "staging", then logs the name, a valueToSum and a parameter bundle on a new AppEventsLogger.
 * Event names come from AppEventsConstants, from FirebaseEventParams or from literals, so many
 * steps carry the same name as their Firebase counterparts. The money helpers put the amount in
 * the bundle and also pass it as valueToSum.
 */
package com.mitavik.ad.s1.util

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.mitavik.ad.s1.BuildConfig

 /**
  * Builds a new AppEventsLogger from the context on each call and logs the event name directly,
  * with no hasFacebookEvents check and no staging suffix.
  */
 fun logFacebookAnalytics(context: Context, bundle: Bundle, event: String) {
    AppEventsLogger.newLogger(context).logEvent(event)
}

 /**
  * Funnel for all the helpers below. Events still go out in staging builds, only renamed.
  * valueToSum defaults to 0.0, which is what the count-only events send by leaving it out.
  */
 fun logFacebookProdutionEventsOnly(
    context: Context, eventName: String, bundle: Bundle, valueToSum: Double = 0.0) {
    if (hasFacebookEvents(context)) {
        // Events from the staging environment get a "_staging" suffix
        val type = if (BuildConfig.Env == FirebaseEventParams.STAGING_ENV) "_staging" else ""
        // A new logger is created for each event rather than kept, and the name, sum and bundle
        // are handed over in one logEvent call.
        AppEventsLogger.newLogger(context)
            .logEvent(eventName + type, valueToSum, bundle)
    }
}

/**
 * The direct/generic choice goes in the content ID parameter and the manual/ID_Scan choice under
 * registration_method. For example, isDirect=false and isManual=true send "generic singup" and
 * "Manual".
 */
fun logFacebookCompleteRegistrationEvent(
    context: Context, isDirect: Boolean, isManual: Boolean) {
    logFacebookProdutionEventsOnly(
        context,
        AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION,
        bundleOf(
            AppEventsConstants.EVENT_PARAM_CONTENT_ID to if (isDirect) "mitavik direct" else "generic singup",
            FirebaseEventParams.FIRE_CUSTOM_METHOD to if (isManual) "Manual" else "ID_Scan"
        )
    )
}

/**
 * The amount goes out twice: as a Float under "value" and as the Double valueToSum. Widening keeps
 * the float's exact binary value, so 19.99f arrives as 19.989999771118164.
 */
fun logFacebookInitiateCheckoutEvent(context: Context, amount: Float, currency: String) {
    logFacebookProdutionEventsOnly(
        context,
        AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
        bundleOf(
            AppEventsConstants.EVENT_PARAM_CURRENCY to currency,
            FirebaseEventParams.FIRE_VALUE to amount
        ),
        amount.toDouble()
    )
}

 /**
  * Same shape as the checkout event, under the purchased event name, with the amount again feeding
  * both the bundle and valueToSum.
  */
 fun logFacebookPurchaseEvent(context: Context, amount: Float, currency: String) {
    logFacebookProdutionEventsOnly(
        context,
        AppEventsConstants.EVENT_NAME_PURCHASED,
        bundleOf(
            AppEventsConstants.EVENT_PARAM_CURRENCY to currency,
            FirebaseEventParams.FIRE_VALUE to amount
        ),
        amount.toDouble()
    )
}

 /**
  * Uses the literal name "Subscribe" and stores orderId as an Int, not a String. No valueToSum is
  * passed, so 0.0 is sent.
  */
 fun logFacebookSubscribeEvent(context: Context, orderId: Int, currency: String) {
    logFacebookProdutionEventsOnly(
        context,
        "Subscribe",
        bundleOf(
            AppEventsConstants.EVENT_PARAM_CURRENCY to currency,
            AppEventsConstants.EVENT_PARAM_ORDER_ID to orderId
        )
    )
}

/**
 * The search text is put under the search string parameter exactly as given, so an empty string is
 * logged too.
 */
fun logFacebookSearchEvent(context: Context, search: String) {
    logFacebookProdutionEventsOnly(
        context,
        AppEventsConstants.EVENT_NAME_SEARCHED,
        bundleOf(AppEventsConstants.EVENT_PARAM_SEARCH_STRING to search)
    )
}

/**
 * The content name goes under the content ID parameter, since no separate name key is set.
 */
fun logFacebookViewContentEvent(context: Context, contentName: String) {
    logFacebookProdutionEventsOnly(
        context,
        AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
        bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to contentName)
    )
}

/**
 * Adds payment_type next to currency and value. As with checkout, the amount also becomes
 * valueToSum.
 */
fun logFacebookAddPaymentInfoEvent(
    context: Context, amount: Float, currency: String, paymentMethod: String) {
    logFacebookProdutionEventsOnly(
        context,
        AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO,
        bundleOf(
            AppEventsConstants.EVENT_PARAM_CURRENCY to currency,
            FirebaseEventParams.FIRE_VALUE to amount,
            FirebaseEventParams.FIRE_PAYMENT_TYPE to paymentMethod,
        ),
        amount.toDouble()
    )
}

/**
 * Name-only events like this pass an empty bundle and the default valueToSum of 0.0. "login",
 * "tutorial_begin" and "tutorial_complete" are literals rather than constants.
 */
fun logFacebookLoginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        "login",
        bundleOf())
}

fun logFacebookTutorialBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        "tutorial_begin",
        bundleOf())
}

fun logFacebookTutorialCompleteEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        "tutorial_complete",
        bundleOf())
}
/**
 * From here on the names come from FirebaseEventParams, so Facebook and Firebase record these
 * steps under the same string, for example "phone_verification_begin".
 */
fun logFacebookPhoneVerificatinBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_PHONE_VERIFICATION_BEGIN,
        bundleOf())
}

fun logFacebookPhoneVerificationCompleteEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_PHONE_VERIFICATION_COMPLETE,
        bundleOf())
}

fun logFacebookUrgentFlowBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_URGENT_FLOW_BEGIN,
        bundleOf())
}

fun logFacebookMentalHealthFlowBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_MENTAL_HEALTH_FLOW_BEGIN,
        bundleOf())
}
fun logFacebookAppointmentFlowBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_APPOINTMENT_FLOW_BEGIN,
        bundleOf())
}
fun logFacebookSelectReasonBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_SELECT_REASON_BEGIN,
        bundleOf())
}

fun logFacebookSelectProviderBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_SELECT_PROVIDER_BEGIN,
        bundleOf())
}

fun logFacebookSelectProviderCompleteEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_SELECT_PROVIDER_COMPLETE,
        bundleOf())
}

fun logFacebookScheduleConsultationBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_SCHEDULE_CONSULTATION_BEGIN,
        bundleOf())
}

fun logFacebookCall112BeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_CALL_112_BEGIN,
        bundleOf())
}

fun logFacebookCreatePinEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_CREATE_PIN_BEGIN,
        bundleOf())
}

fun logFacebookOcrFrontEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_OCR_FRONT_BEGIN,
        bundleOf())
}

fun logFacebookOcrBackBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_OCR_BACK_BEGIN,
        bundleOf())
}

fun logFacebookSignupBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_SIGN_UP_BEGIN,
        bundleOf())
}

/**
 * The event name stays "flow_begin", and only the flow_name parameter varies between flows.
 */
fun logFacebookFlowBeginEvent(context: Context, flowName: String) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_FLOW_BEGIN,
        bundleOf(FirebaseEventParams.FIRE_FLOW_NAME to flowName))
}

fun logFacebookMensHealthFlowBeginEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_MENSHEALTH_FLOW_BEGIN,
        bundleOf())
}

fun logFacebookSelectFlowReasonEvent(context: Context, appointmentType: String) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_SELECT_FLOW_REASON,
        bundleOf(FirebaseEventParams.FIRE_APPOINTMENT_TYPE to appointmentType))
}

/**
 * The appointment type is fixed text rather than a parameter, so every call sends the same value.
 */
fun logFacebookSelectMensHealthReasonEvent(context: Context) {
    logFacebookProdutionEventsOnly(
        context,
        FirebaseEventParams.FIRE_SELECT_MENS_HEALTH_REASON_REASON,
        bundleOf(FirebaseEventParams.FIRE_APPOINTMENT_TYPE to "Erectile dysfunction (ED)"))
}

/**
 * Logged as the literal "SubmitApplication", while logFirebaseSubmitApplicationEvent sends
 * "submit_application", so the two platforms name this step differently.
 */
fun logFacebookSubmitApplicationEvent(context: Context, appointmentType: String) {
    logFacebookProdutionEventsOnly(
        context,
        "SubmitApplication",
        bundleOf(FirebaseEventParams.FIRE_APPOINTMENT_TYPE to appointmentType))
}
