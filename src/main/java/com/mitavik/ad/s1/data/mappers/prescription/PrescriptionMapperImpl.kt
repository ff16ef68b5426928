/*
 * Builds the domain prescription info from its DTO in one pass, producing three parts: the
 * prescription details with their items, the pharmacy, and the medications list. Most values are
 * copied as they are; the only adjustments are that a null item dosage becomes an empty string and
 * an empty pharmacy phone becomes null. Items and medications are mapped independently, each
 * keeping its list order, and no link is checked between an item's medication id and the
 * medications list.
 */
package com.mitavik.ad.s1.data.mappers.prescription

import com.mitavik.ad.s1.data.dto.prescription.PrescriptionInfoDto
import com.mitavik.ad.s1.domain.models.prescription.Medications
import com.mitavik.ad.s1.domain.models.prescription.Pharmacy
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionDetails
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionItems

class PrescriptionMapperImpl : PrescriptionMapper {

    override fun mapData(inputData: PrescriptionInfoDto): PrescriptionInfo {
        return with(inputData) {
            // Because with is inline, this return leaves mapData directly with the built model.
            return PrescriptionInfo(
                prescription = PrescriptionDetails(
                    id = prescription.id,
                    pharmacyId = prescription.pharmacyId,
                    status = prescription.status,
                    updatedAt = prescription.updatedAt,
                    prescriptionItems = with(prescription) {
                        prescriptionItems.map {
                            // Each item is copied field by field; dosage is the only field given a
                            // fallback, so an item whose dosage is null ends up with an empty
                            // string.
                            PrescriptionItems(
                                id = it.id,
                                medicationId = it.medicationId,
                                refills = it.refills,
                                duration = it.duration,
                                regimen = it.regimen,
                                indication = it.indication,
                                dosage = it.dosage ?: "",
                                dosagePerKg = it.dosagePerKg
                            )
                        }
                    }
                ),
                pharmacy = Pharmacy(
                    id = pharmacy.id,
                    name = pharmacy.name,
                    currency = pharmacy.currency,
                    // An empty phone number is treated as missing
                    phone = if (!pharmacy.phone.isNullOrEmpty()) pharmacy.phone else null
                ),
                medications = medications.map {
                    // Medications are copied as given, so prices and package counts reach the
                    // domain model unchanged.
                    Medications(
                        id = it.id,
                        pharmacyId = it.pharmacyId,
                        unitsPerPackage = it.unitsPerPackage,
                        quantity = it.quantity,
                        genericName = it.genericName,
                        commercialName = it.commercialName,
                        strength = it.strength,
                        formulation = it.formulation,
                        pricePerPackage = it.pricePerPackage

                    )
                }
            )
        }
    }
}
