/*
 * Holds optional payment source details, such as card expiry, last four digits and check results,
 * in one mutable record.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

/**
 * Every property defaults to null, so an instance can start empty and be filled later;
 * Serializable lets it pass through Java serialization.
 */
data class Source(
    var type: String? = null,
    var expiryMonth: Int? = null,
    var expiryYear: Int? = null,
    var name: String? = null,
    var scheme: String? = null,
    var last4: String? = null,
    var fingerprint: String? = null,
    var bin: String? = null,
    var cardType: String? = null,
    var cardCategory: String? = null,
    var issuer: String? = null,
    var issuerCountry: String? = null,
    var productId: String? = null,
    var productType: String? = null,
    var avsCheck: String? = null,
    var cvvCheck: String? = null,
    var payouts: Boolean? = null,
    var fastFunds: String? = null
) : Serializable
