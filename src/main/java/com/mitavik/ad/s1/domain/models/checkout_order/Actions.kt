/*
 * Serializable holder for a single optional href string, null until assigned.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class Actions(
    var href: String? = null,
): Serializable
