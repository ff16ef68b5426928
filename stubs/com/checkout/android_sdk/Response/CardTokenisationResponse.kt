// Stand-in for the Checkout.com Android SDK (card tokenising), which no registry serves: the token
// given for an accepted card.
package com.checkout.android_sdk.Response

class CardTokenisationResponse(val token: String)
