/*
 * Describes one priced plan inside a treatment variant; because it implements
 * java.io.Serializable, every field added here must also be serializable.
 */
package com.mitavik.ad.s1.domain.models.treatment

import java.io.Serializable

data class TreatmentPlans(
    var id: Int? = null,
    var treatmentVariantId: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var unitPrice: Double? = null,
    var salePrice: Double? = null,
    var currencyCodeIso: String? = null,
    var isSelected: Boolean
) : Serializable
