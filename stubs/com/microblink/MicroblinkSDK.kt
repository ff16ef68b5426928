// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves. Its
// licence check always refuses: no key is valid here.
package com.microblink

import android.content.Context

object MicroblinkSDK {

    @JvmStatic
    fun setLicenseKey(licenseKey: String, context: Context) {
        // This throws for every key, but BlinkID accepts a valid one.
        throw IllegalStateException("Microblink licence key refused")
    }

    /** Whether a licence key was accepted: none ever is, so the SDK's views refuse to scan. */
    @JvmStatic
    fun isLicensed(): Boolean = false
}
