/*
 * Gson maps one treatment variant onto this data class. The variant points to its parent treatment
 * through treatmentId and nests its own plans, parsed as TreatmentPlansDto objects, under
 * "treatment_plans".
 */
package com.mitavik.ad.s1.data.dto.treatment

import com.google.gson.annotations.SerializedName

/**
 * When "treatment_plans" is absent, the no-argument constructor's default leaves treatmentPlans as
 * an empty list rather than null.
 */
data class TreatmentVariantsDto(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("treatment_id")
    var treatmentId: Int? = null,

    @SerializedName("title")
    var title: String? = null,


    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("unit_price")
    var unitPrice: Double? = null,


    @SerializedName("sale_price")
    var salePrice: Double? = null,

    @SerializedName("currency_code_iso")
    var currencyCodeIso: String? = null,

    @SerializedName("treatment_plans")
    var treatmentPlans: List<TreatmentPlansDto> = mutableListOf(),


    )
