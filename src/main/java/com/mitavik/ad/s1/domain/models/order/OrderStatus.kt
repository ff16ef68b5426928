/*
 * Enumerates order states; each carries a serverKey string equal to its constant name in lower
 * case.
 */
package com.mitavik.ad.s1.domain.models.order

enum class OrderStatus(val serverKey: String) {
    NEW("new"),
    PREPARING("preparing"),
    IN_TRANSIT("in_transit"),
    PARTIAL("partial"),
    COMPLETED("completed"),
    CANCELLED_BY_PROVIDER("cancelled_by_provider"),
    CANCELLED_BY_CUSTOMER("cancelled_by_customer")
}
