/*
 * String constants naming analytics events for the order, dentist and payment flows, all sharing
 * one prefix, plus a separate STAGING_ENV value.
 */
package com.mitavik.ad.s1.util

object BrazeEventParams {

    /**
     * Unlike the event constants, this has no event prefix.
     */
    const val STAGING_ENV = "_staging"

    //region ORDER
    const val Discard_Order = "SIH_discardOrder"
    const val Save_For_Later = "SIH_saveForLater"
    const val Checkout_Begin = "SIH_checkoutBegin"
    const val Order_Success = "SIH_orderSuccess"
    //endregion

    //region Dentist
    const val Treatment_Plan_Display = "SIH_treatmentPlanIsDisplayed"
    const val Variant_display = "SIH_variantIsDisplayed"
    const val Preferred_treatment_begin = "SIH_preferredTreatmentBegin"
    //endregion

    //region Payment
    const val Add_Card = "SIH_addCard"
    //endregion


}
