/*
 * Serializable country record with an optional id, name and code, all null by default.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class Countries(
    var id: Int? = null,
    var name: String? = null,
    var code: String? = null,
): Serializable
