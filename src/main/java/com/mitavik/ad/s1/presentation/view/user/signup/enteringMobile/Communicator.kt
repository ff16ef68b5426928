package com.mitavik.ad.s1.presentation.view.user.signup.enteringMobile

/**
 * Any class(Specially fragment) who wants to handle a communication between another
 * fragment must be implement this interface
 */
interface Communicator {
    /**
     * Receives a text value passed from another fragment.
     */
    fun passDataCom(text: String)
}
