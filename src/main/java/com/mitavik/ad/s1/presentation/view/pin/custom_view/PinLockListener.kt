package com.mitavik.ad.s1.presentation.view.pin.custom_view

/**
 * Told by [PinLockView] about the PIN being typed.
 */
interface PinLockListener {

    /**
     * All digits of the PIN length are typed; pin holds them.
     */
    fun onComplete(pin: String?)

    /**
     * The last digit was deleted.
     */
    fun onEmpty()

    /**
     * A digit was added or deleted; intermediatePin holds the digits typed so far.
     */
    fun onPinChange(pinLength: Int, intermediatePin: String?)
}
