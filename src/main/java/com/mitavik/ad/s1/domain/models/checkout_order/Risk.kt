/*
 * Serializable holder for a single nullable flagged value, null unless set.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class Risk(
    var flagged: Boolean? = null
): Serializable
