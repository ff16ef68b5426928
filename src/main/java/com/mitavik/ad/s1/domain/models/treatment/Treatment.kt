/*
 * Holds one treatment for a symptom with its list of variants; isSelected and isExpanded have no
 * defaults, so every caller must pass both.
 */
package com.mitavik.ad.s1.domain.models.treatment

data class Treatment(
    var id: Int? = null,
    var symptomId: Int? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var treatmentVariants: List<TreatmentVariants> = arrayListOf(),
    var isSelected: Boolean,
    var isExpanded: Boolean
)
