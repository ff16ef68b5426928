// Stand-in for the Freshchat SDK (support chat service), which no registry serves. It keeps the
// configuration, the identified user, the push token and the conversation state in memory; the
// support agents' side of the service is outside the app.
package com.freshchat.consumer.sdk

import android.content.Context
import android.content.Intent
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID

class Freshchat private constructor() {

    var config: FreshchatConfig? = null
        private set

    var user = FreshchatUser()

    var pushRegistrationToken: String? = null
        private set

    /** Push messages of the support service that reached the app. */
    val receivedMessages = mutableListOf<Map<String, String>>()

    fun init(config: FreshchatConfig) {
        this.config = config
    }

    /**
     * Names the app's user to the service; a restore id brings back that user's earlier
     * conversations.
     */
    @Throws(MethodNotAllowedException::class)
    fun identifyUser(externalId: String, restoreId: String?): Freshchat {
        if (config == null) throw MethodNotAllowedException("Freshchat is not initialised")
        user = user.copyFor(externalId, restoreId ?: "")
        return this
    }

    fun setPushRegistrationToken(token: String?) {
        pushRegistrationToken = token
    }

    companion object {
        private val instance = Freshchat()

        @JvmStatic
        fun getInstance(context: Context): Freshchat = instance

        /**
         * Opens the support conversation screen; the service issues a restore id for a user's first one.
         */
        @JvmStatic
        fun showConversations(context: Context) {
            // The restore id is set the moment the screen opens, with no call to the service,
            // whereas the SDK receives it from the service and announces it by a local broadcast.
            if (instance.user.restoreId.isNullOrEmpty()) instance.user.restoreId = UUID.randomUUID().toString()
            context.startActivity(Intent(context, ConversationsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun resetUser(context: Context) {
            instance.user = FreshchatUser()
        }

        @JvmStatic
        fun isFreshchatNotification(message: RemoteMessage): Boolean = message.data[SOURCE_KEY] == SOURCE

        @JvmStatic
        fun handleFcmMessage(context: Context, message: RemoteMessage) {
            // The message is only stored and nothing is shown, whereas the SDK turns it into a
            // notification for the user.
            instance.receivedMessages.add(message.data)
        }

        private const val SOURCE_KEY = "source"
        private const val SOURCE = "freshchat"
    }
}
