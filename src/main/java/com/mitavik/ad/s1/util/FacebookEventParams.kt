/*
 * Holds string constants for analytics event names and their parameter keys, grouped into flow and
 * step events, fb_-prefixed parameter keys and flow-selection names.
 */
package com.mitavik.ad.s1.util

object FacebookEventParams {
    const val FB_APPOINTMENT_FLOW_BEGIN = "appointment_flow_begin"
    const val FB_URGENT_FLOW_BEGIN = "urgent_flow_begin"
    const val FB_TUTORIAL_BEGIN = "tutorial_begin"
    const val FB_TUTORIAL_COMPLETE = "tutorial_complete"
    const val FB_SELECT_PROVIDER_BEGIN = "select_provider_begin"
    const val FB_SELECT_PROVIDER_COMPLETE = "select_provider_complete"
    const val FB_PHONE_VERIFICATION_BEGIN = "phone_verification_begin"
    const val FB_PHONE_VERIFICATION_COMPLETE = "phone_verification_complete"
    const val FB_CREATE_PIN_BEGIN = "create_pin_begin"
    const val FB_SIGN_UP_BEGIN = "signup_begin"
    /**
     * The OCR values start with upper-case letters, unlike the other event names here.
     */
    const val FB_OCR_FRONT_BEGIN = "OCR_front_begin"
    const val FB_OCR_BACK_BEGIN = "OCR_back_begin"
    const val FB_SCHEDULE_CONSULTATION_BEGIN = "schedule_consultation_begin"
    const val FB_LOGIN = "login"


    /**
     * Parameter keys start here, and unlike the event names above, several carry an fb_ prefix.
     */
    const val FB_VALUE = "value"
    const val FB_CURRENCY_KEY = "fb_currency"
    const val FB_ORDER_ID = "fb_order_id"
    /**
     * The key stored here is fb_content_id, even though the constant is named for a content name.
     */
    const val FB_CONTENT_NAME = "fb_content_id"

    const val FB_SELECT_REASON_BEGIN = "select_reason_begin"
    const val FB_SELECT_MENS_HEALTH_REASON = "select_menshealth_reason"
    const val FB_MENS_HEALTH_FLOW_BEGIN = "menshealth_flow_begin"
    const val FB_MENTAL_HEALTH_FLOW_BEGIN = "mental_health_flow_begin"

    const val FB_FLOW_BEGIN = "flow_begin"
    const val FB_FLOW_NAME = "flow_name"
    const val FB_SELECT_FLOW_REASON = "select_flow_reason"
    const val FB_APPOINTMENT_TYPE = "appointment_type"
    const val FB_PAYMENT_TYPE = "payment_type"
    const val FB_SEARCH_STRING = "fb_search_string"
    /**
     * Holds registration_method, a value not derived from the constant's name.
     */
    const val FB_FIRE_CUSTOM_METHOD = "registration_method"
    const val FB_CALL_112_BEGIN = "call_112_begin"
}
