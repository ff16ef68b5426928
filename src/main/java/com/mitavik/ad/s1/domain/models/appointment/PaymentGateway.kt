/*
 * Payment gateway entry with nullable id, name, provider class and SDK key, each defaulting to
 * null.
 */
package com.mitavik.ad.s1.domain.models.appointment

data class PaymentGateway(var id: Int? = null,
                          var name: String? = null,
                          var providerClass: String? = null,
                          var sdkKey: String? = null) {
}
