/*
 * Models one medication sold by a pharmacy, with its quantity and package pricing.
 */
package com.mitavik.ad.s1.domain.models.prescription

import java.io.Serializable

/**
 * Price is per package; unitsPerPackage, genericName, strength and formulation may be null.
 */
data class Medications(
    val id: Int,
    val pharmacyId: Int,
    val unitsPerPackage: Int?,
    val quantity: Int,
    val genericName: String?,
    val commercialName: String,
    val strength: String?,
    val formulation: String?,
    val pricePerPackage: Float
):Serializable
