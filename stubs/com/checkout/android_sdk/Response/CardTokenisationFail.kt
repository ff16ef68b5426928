// Stand-in for the Checkout.com Android SDK (card tokenising), which no registry serves: the
// service's refusal, with its error type and codes.
package com.checkout.android_sdk.Response

class CardTokenisationFail(val errorType: String, val errorCodes: List<String>) {
    override fun toString() = "CardTokenisationFail(errorType=$errorType, errorCodes=$errorCodes)"
}
