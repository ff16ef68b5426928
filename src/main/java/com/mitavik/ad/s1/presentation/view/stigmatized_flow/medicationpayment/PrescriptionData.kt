/*
 * Carries one prescription's display values as strings, plus a nullable image resource id.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment

data class PrescriptionData(
    val drugName:String,
    val price:String,
    val freq:String,
    val period:String,
    val dose:String,
    val refill:String,
    val drugImage:Int?
)
