/*
 * Gson maps one treatment plan JSON object onto this data class. Each field is nullable and
 * defaults to null, so keys missing from the JSON stay null. Prices are Doubles kept beside an ISO
 * currency code.
 */
package com.mitavik.ad.s1.data.dto.treatment

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use
 * before setting fields by their SerializedName keys.
 */
data class TreatmentPlansDto(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("treatment_variant_id")
    var treatmentVariantId: Int? = null,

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
)
