/*
 * Binds each doctor screen's dependencies to a Koin scope keyed by its activity type.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import org.koin.dsl.module

val doctorsModule = module {
    scope<DoctorsActivity>(DoctorsScope())

    scope<DoctorProfileActivity>(DoctorProfileScope())
}
