/*
 * Lifecycle states of a consultation, keyed by their server string. getByServerValue scans every
 * constant and returns null for any unmatched string.
 */
package com.mitavik.ad.s1.domain.models.appointment

enum class ConsultationStatusType(val serverValue: String) {
    NEW("new"),
    WAITING("waiting"),
    STARTED("started"),
    FINISHED("finished"),
    CANCELLED("cancelled"),
    CHARGING("charging");

    companion object {
        fun getByServerValue(serverValue: String): ConsultationStatusType? {
            return ConsultationStatusType.values().find { it.serverValue == serverValue }
        }
    }
}
