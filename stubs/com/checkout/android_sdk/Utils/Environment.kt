// Stand-in for the Checkout.com Android SDK (card tokenising), which no registry serves: which of
// the service's environments a client talks to.
package com.checkout.android_sdk.Utils

enum class Environment {
    SANDBOX, LIVE
}
