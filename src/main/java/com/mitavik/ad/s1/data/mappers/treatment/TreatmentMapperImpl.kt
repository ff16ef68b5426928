/*
 * Converts treatment DTOs into domain Treatment objects by walking their nesting from treatment to
 * variants to plans. The list mapData calls the single-item overload for each element, which maps
 * each variant through mapVariantData, which maps each plan through mapPlansData. Every nested
 * list keeps its order and size. Fields are copied one-for-one, while isSelected and isExpanded
 * are always set to false, so each mapping yields fresh, unselected objects. The class holds no
 * state, so one instance can be reused across calls.
 */
package com.mitavik.ad.s1.data.mappers.treatment

import com.mitavik.ad.s1.data.dto.treatment.TreatmentDto
import com.mitavik.ad.s1.data.dto.treatment.TreatmentPlansDto
import com.mitavik.ad.s1.data.dto.treatment.TreatmentVariantsDto
import com.mitavik.ad.s1.domain.models.treatment.Treatment
import com.mitavik.ad.s1.domain.models.treatment.TreatmentPlans
import com.mitavik.ad.s1.domain.models.treatment.TreatmentVariants

class TreatmentMapperImpl : TreatmentMapper {
    /**
     * The result has the same size and order as the input, and an empty list gives an empty list.
     * Here mapData(it) receives a TreatmentDto, so it resolves to the single-item overload and
     * does not recurse into this one.
     */
    override fun mapData(inputData: List<TreatmentDto>): List<Treatment> =
        inputData.map { mapData(it) }

    /**
     * A treatment whose treatmentVariants list is empty gets an empty variant list in the result.
     */
    fun mapData(inputData: TreatmentDto): Treatment = Treatment(
        id = inputData.id,
        title = inputData.title,
        subtitle = inputData.subtitle,
        imageUrl = inputData.imageUrl,
        description = inputData.description,
        symptomId = inputData.symptomId,
        treatmentVariants = inputData.treatmentVariants.map { mapVariantData(it) },
        isSelected = false,
        isExpanded = false,
    )

    /**
     * unitPrice and salePrice are copied as they are. Each nested plan is mapped in order.
     */
    fun mapVariantData(inputData: TreatmentVariantsDto): TreatmentVariants =
        TreatmentVariants(
            id = inputData.id,
            title = inputData.title,
            subtitle = inputData.subtitle,
            unitPrice = inputData.unitPrice,
            salePrice = inputData.salePrice,
            currencyCodeIso = inputData.currencyCodeIso,
            treatmentId = inputData.treatmentId,
            isSelected = false,
            treatmentPlans = inputData.treatmentPlans.map { mapPlansData(it) }
        )

    /**
     * Copies unitPrice and salePrice as variants do. Plans always start unselected.
     */
    fun mapPlansData(inputData: TreatmentPlansDto): TreatmentPlans = TreatmentPlans(
        id = inputData.id,
        title = inputData.title,
        subtitle = inputData.subtitle,
        unitPrice = inputData.unitPrice,
        salePrice = inputData.salePrice,
        currencyCodeIso = inputData.currencyCodeIso,
        treatmentVariantId = inputData.treatmentVariantId,
        isSelected = false,
    )
}
