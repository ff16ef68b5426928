/*
 * Groups one laboratory with its ordered tests, their result files and the order's current status.
 */
package com.mitavik.ad.s1.domain.models.laboratory_order

import com.mitavik.ad.s1.domain.models.order.OrderStatus
import com.mitavik.ad.s1.domain.models.order.Test
import com.mitavik.ad.s1.domain.models.order.TestResult

/**
 * Unlike Laboratory, this class is not Parcelable.
 */
data class LaboratoryOrder(
    val laboratory: Laboratory,
    val tests: List<Test>,
    val testResults: List<TestResult>,
    val status: OrderStatus,
)
