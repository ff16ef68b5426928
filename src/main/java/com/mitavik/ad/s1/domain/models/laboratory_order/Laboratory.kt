/*
 * A vendor record of id, name and nullable currency, made parcelable through Vendor by Parcelize.
 */
package com.mitavik.ad.s1.domain.models.laboratory_order

import com.mitavik.ad.s1.domain.models.order.Vendor
import kotlinx.parcelize.Parcelize

@Parcelize
data class Laboratory(
    val id: Int,
    val name: String,
    val currency: String?
): Vendor
