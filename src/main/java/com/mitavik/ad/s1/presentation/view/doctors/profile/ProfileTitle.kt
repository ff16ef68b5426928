/*
 * Carries one DoctorInfoItem entry with a nullable title, optional test results, and a vendor that
 * defaults to null.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

import com.mitavik.ad.s1.domain.models.order.TestResult
import com.mitavik.ad.s1.domain.models.order.Vendor

data class ProfileTitle(
    val title: String?,
    val testResults:List<TestResult>?,
    val vendor: Vendor? =null
) : DoctorInfoItem()
