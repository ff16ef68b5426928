// Stand-in for the Checkout.com Android SDK (card tokenising), which no registry serves: a request
// that did not reach the service.
package com.checkout.android_sdk.network

class NetworkError(message: String) : Exception(message)
