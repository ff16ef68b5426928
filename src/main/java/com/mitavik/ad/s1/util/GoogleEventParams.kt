/*
 * Category names for logGoogleAnalytics. STAGING_ENV here is a suffix that is appended, not a
 * value compared with BuildConfig.Env.
 */
package com.mitavik.ad.s1.util

object GoogleEventParams {
    const val Checkout_Begin = "SIH_checkoutBegin"
    const val Discard_Order = "SIH_discardOrder"
    const val Save_For_Later = "SIH_saveForLater"
    const val Preferred_treatment_begin = "SIH_preferredTreatmentBegin"
    const val Treatment_Plan_Display = "SIH_treatmentPlanIsDisplayed"
    const val Variant_display = "SIH_variantIsDisplayed"
    const val Add_Card = "SIH_addCard"
    const val Order_Success = "SIH_orderSuccess"
    const val STAGING_ENV = "_staging"
}
