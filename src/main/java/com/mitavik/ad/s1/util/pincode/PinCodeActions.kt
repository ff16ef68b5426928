/*
 * Callbacks for pin entry events: entered with the pin string, cleared, and filled.
 */
package com.mitavik.ad.s1.util.pincode

interface PinCodeActions {

    fun onPinEntered(pin: String)
    fun onPinCleared()
    fun onPinFilled()
}
