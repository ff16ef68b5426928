/*
 * DoctorInfoItem subtype for a lab test: name, price, fasting flag, colectingDate.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

data class LaboratoryData(val testName:String,val price:String, val fasting:Boolean, val colectingDate:String): DoctorInfoItem()
