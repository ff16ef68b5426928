/*
 * Bundles an imaging entry, its order and its studies with results; Gson fills testResults from
 * study_results and tests from studies.
 */
package com.mitavik.ad.s1.data.dto.imagingOrder

import com.google.gson.annotations.SerializedName
import com.mitavik.ad.s1.data.dto.testOrder.OrderDto

data class ImagingOrderDto(
    @SerializedName("imaging")
    val imaging: ImagingDto,
    @SerializedName("order")
    val order: OrderDto,
    @SerializedName("study_results")
    val testResults: List<StudyResult>,
    @SerializedName("studies")
    val tests: List<Study>
)
