/*
 * An immutable, Serializable record of a specialty's id, name and active flag.
 */
package com.mitavik.ad.s1.domain.models.specialties

import java.io.Serializable

data class Specialty(
    val id: Int,
    val name: String,
    val active: Boolean
): Serializable
