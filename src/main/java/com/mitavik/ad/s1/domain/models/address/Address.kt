/*
 * Holds a saved address with coordinates, a default flag and a mutable selection flag, and is
 * Serializable as a whole.
 */
package com.mitavik.ad.s1.domain.models.address

import java.io.Serializable

class Address(
    val id: Int,
    val isDefault: Boolean,
    val label: String,
    val addressLine1: String,
    val addressLine2: String,
    val notes: String,
    val lat: Double,
    val lng: Double,
    var isSelect:Boolean= false,
) :
    Serializable {
        val displayAddress: String get() {
            return if (addressLine1.isNotEmpty()) addressLine1 else if (addressLine2.isNotEmpty()) addressLine2 else ""
        }
    }
