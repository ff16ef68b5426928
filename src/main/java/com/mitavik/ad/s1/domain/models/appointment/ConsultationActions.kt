/*
 * Maps the cancel and confirm actions to their lowercase string keys.
 */
package com.mitavik.ad.s1.domain.models.appointment

enum class ConsultationActions(val key: String) {
    CANCEL("cancel"),
    CONFIRM("confirm"),
}
