/*
 * Bundles prescription details, pharmacy data and medications into one object.
 */
package com.mitavik.ad.s1.data.dto.prescription

data class PrescriptionInfoDto(
    val prescription: PrescriptionDetailsDto,
    val pharmacy: PharmacyDto,
    val medications: List<MedicationsDto>
)
