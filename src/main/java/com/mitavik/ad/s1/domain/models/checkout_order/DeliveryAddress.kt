/*
 * Holds a saved delivery address with its coordinates as a mutable, Java-serializable data class.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Every field is nullable with a null default, and lat and long are kept as strings.
 */
data class DeliveryAddress(

	var id: Int? = null,

	var name: String? = null,

	var addressLine1: String? = null,

	var addressLine2: String? = null,

	var notes: String? = null,

	var phoneNumber: String? = null,

	var default: Boolean? = null,

	var lat: String? = null,

	var long: String? = null,

	var userId: Int? = null

) : Serializable
