/*
 * Identifies a pharmacy by id and name, with optional currency and phone.
 */
package com.mitavik.ad.s1.domain.models.prescription

import java.io.Serializable

data class Pharmacy(
    val id: Int,
    val name: String,
    val currency: String?,
    val phone: String?
):Serializable
