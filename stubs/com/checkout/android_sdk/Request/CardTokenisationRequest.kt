// Stand-in for the Checkout.com Android SDK (card tokenising), which no registry serves: the card
// details sent to be tokenised.
package com.checkout.android_sdk.Request

class CardTokenisationRequest(
    val number: String,
    val name: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvv: String
)
