/*
 * Ties one ImagingCenter to the tests ordered there, their results and the order's overall
 * OrderStatus.
 */
package com.mitavik.ad.s1.domain.models.imaging_order

import com.mitavik.ad.s1.domain.models.order.OrderStatus
import com.mitavik.ad.s1.domain.models.order.Test
import com.mitavik.ad.s1.domain.models.order.TestResult

data class ImagingOrder(
    val imagingCenter: ImagingCenter,
    val tests: List<Test>,
    val testResults: List<TestResult>,
    val status: OrderStatus,
)
