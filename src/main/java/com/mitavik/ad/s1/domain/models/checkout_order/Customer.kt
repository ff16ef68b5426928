/*
 * Holds a customer's optional id as a Java-serializable data class.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class Customer(

	var id: String? = null

) : Serializable
