/*
 * Maps charge-state strings from the server to enum constants, and the lookup returns null when no
 * constant matches.
 */
package com.mitavik.ad.s1.domain.models.appointment

enum class ConsultationChargeType(val serverValue: String) {
    UNKNOWN("unknown"),
    REFUNDING("refunding"),
    REFUNDED("refunded");

    companion object {
        fun getByServerValue(serverValue: String): ConsultationChargeType? {
            // The comparison is exact and case-sensitive, so "Refunded" yields null.
            return ConsultationChargeType.values().find { it.serverValue == serverValue }
        }
    }
}
