/*
 * Serializable holder for one nullable href string, null by default.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class Self(
    var href: String? = null
): Serializable
