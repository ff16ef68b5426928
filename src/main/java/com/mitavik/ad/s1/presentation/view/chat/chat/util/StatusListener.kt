/*
 * Wraps Twilio's status callback for calls that return no value in a success lambda and an
 * optional error lambda.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat.util

import com.twilio.chat.ErrorInfo

class StatusListener(
    private val onSuccess: (() -> Unit),
    private val onError: ((ErrorInfo) -> Unit) = {}
) : com.twilio.chat.StatusListener() {

    override fun onSuccess() {
        onSuccess.invoke()
    }

    override fun onError(errorInfo: ErrorInfo) {
        super.onError(errorInfo)
        onError.invoke(errorInfo)
    }
}
