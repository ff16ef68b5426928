/*
 * Holds an optional label with its value text as one serializable pair.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class Summary(
    var label: String? = null,
    var valueText: String? = null,
) : Serializable
