/*
 * DoctorInfoItem subtype holding a value and its hint, either of which may be null.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

data class ProfileBigValue(val value: String?, val hint: String?): DoctorInfoItem(){
}
