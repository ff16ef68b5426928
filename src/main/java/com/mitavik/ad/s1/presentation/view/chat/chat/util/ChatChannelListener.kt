/*
 * Adapts Twilio's channel callback to Kotlin lambdas; on success the channel is passed on as
 * received, and it may be null.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat.util

import com.twilio.chat.CallbackListener
import com.twilio.chat.Channel
import com.twilio.chat.ErrorInfo

class ChatChannelListener(
    private val onSuccess: (Channel?) -> Unit,
    private val onError: ((ErrorInfo) -> Unit) = {}
) : CallbackListener<Channel>() {

    override fun onSuccess(channel: Channel?) {
        onSuccess.invoke(channel)
    }

    override fun onError(errorInfo: ErrorInfo) {
        // The base handler runs before the caller's lambda; without an onError argument, nothing
        // else happens.
        super.onError(errorInfo)
        onError.invoke(errorInfo)
    }

}
