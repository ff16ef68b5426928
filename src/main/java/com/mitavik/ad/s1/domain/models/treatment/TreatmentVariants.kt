/*
 * Describes a priced variant of a treatment that nests its plans; Java serialization of a variant
 * also serializes its treatmentPlans list, which works because TreatmentPlans is Serializable.
 */
package com.mitavik.ad.s1.domain.models.treatment

import java.io.Serializable

data class TreatmentVariants(
    var id: Int? = null,
    var treatmentId: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var unitPrice: Double? = null,
    var salePrice: Double? = null,
    var currencyCodeIso: String? = null,
    var treatmentPlans: List<TreatmentPlans> = arrayListOf(),
    var isSelected: Boolean
) : Serializable
