/*
 * Forwards the result of creating a Twilio chat client to lambdas: the non-null client on success,
 * the error info on failure.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat.util

import com.twilio.chat.CallbackListener
import com.twilio.chat.ChatClient
import com.twilio.chat.ErrorInfo

class ChatClientCreationListener(
    private val onSuccess: (ChatClient) -> Unit,
    private val onError: ((ErrorInfo) -> Unit) = {}
) : CallbackListener<ChatClient>() {

    override fun onSuccess(client: ChatClient) {
        onSuccess.invoke(client)
    }

    override fun onError(errorInfo: ErrorInfo) {
        // The base handler runs before the caller's lambda.
        super.onError(errorInfo)
        onError.invoke(errorInfo)
    }

}
