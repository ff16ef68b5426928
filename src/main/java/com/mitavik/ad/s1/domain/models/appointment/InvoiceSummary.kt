/*
 * One invoice line pairing display text with a value, both strings.
 */
package com.mitavik.ad.s1.domain.models.appointment

class InvoiceSummary(
    var display_text: String,
    var value: String
)
