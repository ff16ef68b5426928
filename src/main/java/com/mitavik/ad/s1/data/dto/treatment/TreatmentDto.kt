/*
 * Gson builds a treatment for a symptom, with its list of variants, from JSON.
 */
package com.mitavik.ad.s1.data.dto.treatment

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson then starts
 * from these defaults and keys missing from the JSON keep them.
 */
data class TreatmentDto(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("symptom_id")
    var symptomId: Int? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("image_url")
    var imageUrl: String? = null,

    @SerializedName("treatment_variants")
    var treatmentVariants: List<TreatmentVariantsDto> = ArrayList(),


    )
