/*
 * Groups a list of Specialty values under one id, name and nullable icon; Serializable.
 */
package com.mitavik.ad.s1.domain.models.specialties

import java.io.Serializable

data class SpecialtyGroup(
    var id: Int,
    val name: String,
    val specialties: List<Specialty>,
    val isSingle: Boolean = false,
    val icon: String?,
) : Serializable
