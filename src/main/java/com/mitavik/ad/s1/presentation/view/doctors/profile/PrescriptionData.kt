/*
 * DoctorInfoItem subtype for a drug with price and dosing strings, plus an optional drugImage int.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

data class PrescriptionData(val drugName:String,val price:String, val freq:String, val period:String, val dose:String, val refill:String, val drugImage: Int?): DoctorInfoItem()
