/*
 * Creates and caches a Twilio chat client for the signed-in user and keeps its access token
 * current. Creating the client takes a chat access token, fetched from the backend through
 * AuthApiFunctions and unwrapped from a Result. The token is then passed to ChatClient.create,
 * whose callback is turned into a suspend call. The init block, setUserName and saveToken each try
 * creation in a GlobalScope coroutine when client is still null. They store the result and attach
 * one shared listener, whose only active handler renews the token when Twilio reports it is about
 * to expire.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.chat

import android.content.Context
import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.chat.ChatTokenDto
import com.mitavik.ad.s1.domain.core.exception.twilio.chat.ChatClientException
import com.mitavik.ad.s1.domain.core.exception.twilio.chat.ChatClientNotInitializedException
import com.mitavik.ad.s1.presentation.view.chat.chat.util.ChatClientCreationListener
import com.twilio.chat.Channel
import com.twilio.chat.ChatClient
import com.twilio.chat.ChatClientListener
import com.twilio.chat.ErrorInfo
import com.twilio.chat.StatusListener
import com.twilio.chat.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class ChatDataSourceImpl(
    private val context: Context,
    private val api: AuthApiFunctions
) :
    ChatDataSource {
    /**
     * Stays null until a creation coroutine finishes. Failed attempts leave it null, so the next
     * caller tries again.
     */
    var client: ChatClient? = null

    init {
        // Creation runs in the background, so constructing this class never waits on the network.
        // Failures are only printed.
        GlobalScope.launch {
            try {
                client = forceGetChatClient()
                client?.setListener(chatClientListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setUserName(userName: String) {
        GlobalScope.launch {
            try {
                // This covers the case where the init coroutine has not finished or has failed.
                if (client == null) {
                    client = forceGetChatClient()
                    client?.setListener(chatClientListener)
                }
                // If client, users or myUser is null, the safe-call chain skips the rename without
                // any error. Failure of setFriendlyName is not handled, since only onSuccess is
                // overridden.
                withContext(Dispatchers.Main) {
                    client?.users?.myUser?.setFriendlyName(
                        userName,
                        object : StatusListener() {
                            override fun onSuccess() {
                                Timber.i("User Name set $userName")
                            }
                        })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun saveToken(token: String) {
        if (client == null) {
            GlobalScope.launch {
                try {
                    // Registration is repeated here because the client did not exist when the call
                    // was first made.
                    client = forceGetChatClient()
                    client?.setListener(chatClientListener)
                    registerToken(token)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // This runs right away. When client is still null, the safe call in registerToken does
        // nothing.
        registerToken(token)
    }

    fun registerToken(token: String) {
        // The raw FCM string is wrapped in Twilio's FCMToken. Both callbacks are empty, so success
        // or failure is never reported.
        client?.registerFCMToken(com.twilio.chat.ChatClient.FCMToken(token),
            com.mitavik.ad.s1.presentation.view.chat.chat.util.StatusListener({
            }, {
            })
        )
    }

    override fun getChatClient(): ChatClient {
        // This accessor does not suspend and never creates a client. It throws until one of the
        // creation coroutines has assigned client.
        return client ?: throw ChatClientNotInitializedException()
    }

    override suspend fun forceGetChatClient(): ChatClient {
        // A client that is already cached is returned without fetching a token. This function
        // never writes client itself; its callers store the result.
        client?.let { return it }
        // This makes a network call, and it throws if the request fails or the body has no token.
        val accessToken = getAccessToken()
        return suspendCoroutine { continuation ->
            synchronized(ChatDataSource::class.java) {
                val props = ChatClient.Properties.Builder().createProperties()
                // The success callback resumes with the new client. The error callback resumes
                // with a ChatClientException carrying Twilio's message and code.
                ChatClient.create(
                    context, accessToken,
                    props,
                    ChatClientCreationListener(
                        { continuation.resume(it) },
                        { continuation.resumeWithException(ChatClientException(it.message, it.code)) }
                    )
                )
            }
        }
    }

    override suspend fun createTwilioChatToken(): Result<ChatTokenDto> {
        return when (val result =
            safeApiResult({ api.createTwilioChatToken().await() }, "Create Twilio Chat Token")) {
            is Result.Success -> {
                // A successful call with a null body, for example an HTTP 200 with no content,
                // becomes Error(EmptyBodyException).
                result.data?.let { Result.Success<ChatTokenDto>(it) }
                    ?: Result.Error(
                        EmptyBodyException()
                    )
            }

            is Result.Error -> Result.Error(result.exception)
        }
    }

    private suspend fun getAccessToken(): String {
        // The Result is turned into exceptions so the code above can use try/catch. Both a null
        // body and a null twilioChatAccessToken throw EmptyBodyException.
        return when (val result = createTwilioChatToken()) {
            is Result.Success -> result.data?.twilioChatAccessToken
                ?: throw EmptyBodyException()
            is Result.Error -> throw result.exception
        }
    }

    private fun refreshAccessToken() {
        GlobalScope.launch {
            try {
                var accessToken = getAccessToken()
                // A fresh token goes to the existing client. If client is null, nothing is
                // updated, yet the token is still fetched.
                client?.updateToken(
                    accessToken,
                    com.mitavik.ad.s1.presentation.view.chat.chat.util.StatusListener(
                        {

                        },
                        {

                        }
                    )
                )
            } catch (e: Exception) {
                //TODO Handl Exception
            }
        }
    }

    /**
     * One instance is attached to the client on every creation path. Only onTokenAboutToExpire
     * does any work; every other callback is empty.
     */
    private val chatClientListener: ChatClientListener = object : ChatClientListener {
        override fun onChannelAdded(channel: Channel) {}

        override fun onChannelSynchronizationChange(channel: Channel) {
        }

        override fun onChannelUpdated(
            channel: Channel,
            updateReason: Channel.UpdateReason
        ) {
            // TODO implement this
            when (updateReason) {
                Channel.UpdateReason.LAST_MESSAGE-> {

                }
                else -> {

                }

            }

        }

        override fun onChannelDeleted(channel: Channel) {}

        override fun onChannelInvited(channel: Channel?) {}

        override fun onChannelJoined(channel: Channel) {}

        override fun onClientSynchronization(synchronizationStatus: ChatClient.SynchronizationStatus) {}

        override fun onConnectionStateChange(connectionState: ChatClient.ConnectionState?) {}

        override fun onError(errorInfo: ErrorInfo) {}

        override fun onUserUpdated(user: User?, updateReason: User.UpdateReason?) {}

        override fun onUserSubscribed(user: User) {}

        override fun onUserUnsubscribed(user: User) {}

        override fun onNewMessageNotification(
            channelSid: String?,
            messageSid: String?,
            messageIndex: Long
        ) {
            // TODO implement this
        }

        override fun onAddedToChannelNotification(channelSid: String?) {}

        override fun onInvitedToChannelNotification(channelSid: String) {}

        override fun onRemovedFromChannelNotification(channelSid: String) {}

        override fun onNotificationSubscribed() {}

        override fun onNotificationFailed(errorInfo: ErrorInfo) {}

        override fun onTokenExpired() {
        }

        override fun onTokenAboutToExpire() {
            //refresh jwt token
            refreshAccessToken()
        }
    }

}
