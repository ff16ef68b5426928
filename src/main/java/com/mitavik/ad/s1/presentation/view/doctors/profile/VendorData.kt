/*
 * Carries one DoctorInfoItem entry that names a vendor and its type, with optional laboratory test
 * results.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

import com.mitavik.ad.s1.domain.models.order.TestResult

data class VendorData(
    val vendorType: String,
    val vendorName: String,
    val laboratoryTestResults: List<TestResult>?,
) : DoctorInfoItem()
