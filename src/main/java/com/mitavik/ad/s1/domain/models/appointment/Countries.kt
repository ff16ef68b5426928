/*
 * Country record whose fields are all mutable, nullable and default to null.
 */
package com.mitavik.ad.s1.domain.models.appointment

data class Countries(var id: Int? = null,
                     var name: String? = null,
                     var code: String? = null) {
}
