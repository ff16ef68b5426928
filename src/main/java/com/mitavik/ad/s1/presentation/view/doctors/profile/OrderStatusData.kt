/*
 * DoctorInfoItem subtype pairing a status message with a colorResource int.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

data class OrderStatusData(val message: String, val colorResource: Int) :
    DoctorInfoItem() {

}
