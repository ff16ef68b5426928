/*
 * Holds the string constants the analytics helpers share: Firebase parameter keys, custom event
 * names used by both the Firebase and Facebook helpers, and the environment value that
 * BuildConfig.Env is compared against. Changing a value renames that event or key on every
 * platform that uses it.
 */
package com.mitavik.ad.s1.util

object FirebaseEventParams {
    /**
     * Key for the direct/generic choice in the Firebase sign-up event.
     */
    const val FIRE_METHOD = "method"
    /**
     * Sent by both the Firebase sign-up event and the Facebook registration event.
     */
    const val FIRE_CUSTOM_METHOD = "registration_method"
    /**
     * Not a key. It is compared with BuildConfig.Env, and a match makes both helpers append
     * "_staging" to event names.
     */
    const val STAGING_ENV = "staging"
    const val FIRE_TRANSACTION_ID = "transaction_id"
    const val FIRE_CURRENCY = "currency"
    const val FIRE_VALUE = "value"
    const val FIRE_ITEMS = "items"
    const val FIRE_ITEM_LIST_NAME = "item_list_name"
    const val FIRE_ITEM_ID = "item_id"
    const val FIRE_SEARCH_TERM = "search_term"
    const val FIRE_SELECT_CONTENT = "content_type"
    const val FIRE_PAYMENT_TYPE = "payment_type"
    const val FIRE_PHONE_VERIFICATION_BEGIN = "phone_verification_begin"
    const val FIRE_PHONE_VERIFICATION_COMPLETE = "phone_verification_complete"
    const val FIRE_URGENT_FLOW_BEGIN = "urgent_flow_begin"
    const val FIRE_MENTAL_HEALTH_FLOW_BEGIN = "mental_health_flow_begin"
    const val FIRE_APPOINTMENT_FLOW_BEGIN = "appointment_flow_begin"
    const val FIRE_SELECT_REASON_BEGIN = "select_reason_begin"
    const val FIRE_SELECT_PROVIDER_BEGIN = "select_provider_begin"
    const val FIRE_SELECT_PROVIDER_COMPLETE = "select_provider_complete"
    const val FIRE_SCHEDULE_CONSULTATION_BEGIN = "schedule_consultation_begin"
    const val FIRE_CALL_112_BEGIN = "call_112_begin"
    const val FIRE_CREATE_PIN_BEGIN = "create_pin_begin"
    const val FIRE_OCR_FRONT_BEGIN = "OCR_front_begin"
    const val FIRE_OCR_BACK_BEGIN = "OCR_back_begin"
    const val FIRE_SIGN_UP_BEGIN = "signup_begin"
    const val FIRE_FLOW_BEGIN = "flow_begin"
    const val FIRE_FLOW_NAME = "flow_name"
    const val FIRE_APPOINTMENT_TYPE = "appointment_type"
    const val FIRE_SELECT_FLOW_REASON = "select_flow_reason"
    const val FIRE_MENSHEALTH_FLOW_BEGIN = "menshealth_flow_begin"
    const val FIRE_SELECT_MENS_HEALTH_REASON_REASON = "select_menshealth_reason"
    /**
     * The Facebook submit event does not use this constant and sends "SubmitApplication" instead.
     */
    const val FIRE_SUBMIT_APPLICATION = "submit_application"
    const val FIRE_SUBMITTED_MENSHEALTH_REQUEST = "submitted_menshealth_request"
}
