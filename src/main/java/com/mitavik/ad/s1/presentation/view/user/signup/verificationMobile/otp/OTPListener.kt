package com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp

/**
 * Told by [OtpTextView] about the code being typed.
 */
interface OTPListener {

    /**
     * The code changed (a digit typed or deleted, or a code set).
     */
    fun onInteractionListener()

    /**
     * Every digit of the code is there; otp holds them.
     */
    fun onOTPComplete(otp: String)
}
