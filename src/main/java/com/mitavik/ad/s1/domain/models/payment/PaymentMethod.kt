/*
 * Lists the accepted payment methods, each with a string key; CREDIT_CARD's key is "CC".
 */
package com.mitavik.ad.s1.domain.models.payment

enum class PaymentMethod(val key:String) {
    KNET("KNET"),
    CREDIT_CARD("CC"),
    MADA("MADA"),
}
