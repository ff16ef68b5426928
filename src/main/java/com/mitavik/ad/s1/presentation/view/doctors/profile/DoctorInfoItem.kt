/*
 * Sealed root of the rows DoctorProfileAdapter renders, one view type each.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

sealed class DoctorInfoItem {}
