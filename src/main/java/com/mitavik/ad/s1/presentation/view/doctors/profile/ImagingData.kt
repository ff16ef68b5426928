/*
 * DoctorInfoItem subtype holding an imaging test's name and price string.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

data class ImagingData(val testName:String,val price:String): DoctorInfoItem()
