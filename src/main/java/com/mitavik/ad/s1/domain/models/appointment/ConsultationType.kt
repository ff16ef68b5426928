/*
 * Two consultation list categories, each carrying a lowercase string key.
 */
package com.mitavik.ad.s1.domain.models.appointment

enum class ConsultationType(val key: String) {
    Upcoming("upcoming"),
    Past("past")
}
