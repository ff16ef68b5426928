/*
 * Wraps a Twilio Programmable Chat client as the chat repository: it opens one active channel,
 * streams its messages as a Flow, sends text and attachments, lists the user's conversations and
 * builds display attributes. setChatSid, called directly or from connect, fills the lateinit
 * chatClient and messageChannel that sendMessage, getChannelAttrs, loadHistoryData and
 * getChatUsers then read, so those calls depend on it running first. Messages pass through the
 * filterer before reaching callers. Names, photo and gender come from member and channel JSON
 * attributes parsed with Gson.
 */
package com.mitavik.ad.s1.data.repository.chat

import android.content.ContentResolver

import com.google.gson.Gson
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.rest.resources.chat.ChatDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.dto.chat.MessageAttrs
import com.mitavik.ad.s1.data.filterer.chat.TwilioInvisibleMessageFilterer
import com.mitavik.ad.s1.domain.core.exception.twilio.chat.ChatClientNotInitializedException
import com.mitavik.ad.s1.domain.models.chat.ChannelAttrs
import com.mitavik.ad.s1.domain.models.chat.ChatConversation
import com.mitavik.ad.s1.domain.models.chat.ChatMessage
import com.mitavik.ad.s1.domain.models.chat.MemberAttrs
import com.mitavik.ad.s1.domain.models.push.PushMessage
import com.mitavik.ad.s1.domain.repository.chat.ChatRepository
import com.mitavik.ad.s1.presentation.notify.fcm.NotificationHandler
import com.mitavik.ad.s1.presentation.view.chat.chat.util.ChannelListener
import com.mitavik.ad.s1.presentation.view.chat.chat.util.getChannel
import com.mitavik.ad.s1.presentation.view.chat.chat.util.getLastMessage
import com.mitavik.ad.s1.presentation.view.chat.chat.util.getMessagesBefore
import com.mitavik.ad.s1.presentation.view.chat.chat.util.getUserChannelList
import com.mitavik.ad.s1.presentation.view.chat.chat.util.getUserDescriptor
import com.mitavik.ad.s1.presentation.view.chat.chat.util.sendMessage
import com.mitavik.ad.s1.presentation.view.chat.chat.util.waitForSynchronization
import com.mitavik.ad.s1.util.extenders.queryName
import com.twilio.chat.Attributes
import com.twilio.chat.Channel
import com.twilio.chat.ChannelDescriptor
import com.twilio.chat.ChatClient
import com.twilio.chat.Member
import com.twilio.chat.Message
import com.twilio.chat.Users

import org.json.JSONObject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ChatRepositoryImpl(
    private val chatDataSource: ChatDataSource,
    private val contentResolver: ContentResolver,
    private val notificationHandler: NotificationHandler,
    private val filterer: TwilioInvisibleMessageFilterer,
    private val androidResDataSource: AndroidResDataSource<String>
) : ChatRepository {

    /**
     * Page size for connect and loadHistoryData: each history fetch asks for 10 messages.
     */
    private val pageItemCounts = 10
    /**
     * Holds the active channel; only setChatSid assigns it, and each call replaces it.
     */
    private lateinit var messageChannel: Channel

    private lateinit var chatClient: ChatClient
    private val newMessageCapacity = 1

    /**
     * Broadcast channel with a buffer of one element; each subscriber sees only elements sent
     * after it subscribes.
     */
    override val newMessageChannel = BroadcastChannel<PushMessage>(
        capacity = newMessageCapacity
    )

    /**
     * Throws ChatClientNotInitializedException when the data source has no client, and suspends
     * until the channel for the sid is fetched.
     */
    override suspend fun setChatSid(channelSid: String) {
        chatClient = chatDataSource.forceGetChatClient() ?: throw ChatClientNotInitializedException()
        messageChannel = chatClient.channels.getChannel(channelSid)
    }

    /**
     * The first emission is the initial page of history; after that each added message is emitted
     * as a one-element list, filtered the same way, so an emission can be empty.
     */
    override fun connect(channelSid: String): Flow<List<Message>> =
        callbackFlow {
            setChatSid(channelSid)

            val listener = object : ChannelListener() {
                override fun onMessageAdded(message: Message) {
                    super.onMessageAdded(message)
                    // trySendBlocking is used because this callback is not a suspending function.
                    trySendBlocking(filterer.filterData(listOf(message)))
                }
            }

            // Kept in a local so awaitClose detaches from the exact channel it attached to, even
            // if a later setChatSid replaces messageChannel.
            val listenedChannel = messageChannel
            listenedChannel.addListener(listener)

            //Pull messages from chat
            if (!messageChannel.synchronizationStatus.isAtLeast(Channel.SynchronizationStatus.ALL))
                // The listener is attached before waiting, so messages added during
                // synchronization are still delivered.
                messageChannel.waitForSynchronization()

            //handle initial data
            val lastMessageIndex = messageChannel.lastMessageIndex

            // A null last index means the channel has no messages, so the initial page is empty.
            val messagesList: List<Message> =
                if (lastMessageIndex == null) listOf()
                else messageChannel.messages.getMessagesBefore(
                    lastMessageIndex,
                    pageItemCounts
                )

            trySend(filterer.filterData(messagesList))

            //Remove messages' consumption notification
            notificationHandler.removeNotificationByGroup(channelSid)

            // Keeps the flow open until the collector cancels, then removes the listener.
            awaitClose {
                listenedChannel.removeListener(listener)
                cancel()
            }
        }

    /**
     * Fetches the client from the data source on each call rather than using the field; channels
     * are synchronized one after another, so the time taken grows with the number of channels.
     */
    override suspend fun getChatConversations(): List<ChatConversation> {
        val chatClient = chatDataSource.forceGetChatClient() ?: throw ChatClientNotInitializedException()

        val channels = mutableListOf<ChatConversation>()

        chatClient.channels.getUserChannelList().forEach { channelDescriptor: ChannelDescriptor ->
            val channel = channelDescriptor.getChannel()

            if (!channel.synchronizationStatus.isAtLeast(Channel.SynchronizationStatus.ALL)) {
                channel.waitForSynchronization()
            }

            //Get channel's members
            val members = channel.members?.membersList ?: listOf()

            val attrs = getChatAttrs(
                members,
                chatClient.users.myUser.identity,
                channel.attributes
            )

            // The conversation carries the channel sid.
            channels.add(
                ChatConversation(
                    channelSid = channelDescriptor.sid,
                    doctorName = attrs.doctorName,
                    doctorPhoto = attrs.doctorPhoto ?: "",
                    doctorGender = attrs.gender,
                    patientName = attrs.patientName,
                    unreadMessagedCount = channelDescriptor.unconsumedMessagesCount,
                    lastMessage = channel.messages.getLastMessage()
                )
            )
        }
        return channels
    }

    override suspend fun sendMessage(chatMessage: ChatMessage) {
        // Does nothing until setChatSid has set the channel.
        if (!this::messageChannel.isInitialized) return

        // Text and attachment can both be present: the text is sent first, then the media, then a
        // helper text message.
        if (!chatMessage.text.isNullOrEmpty()) {
            messageChannel.messages?.sendMessage(
                Message.options().withBody(chatMessage.text)
            )
        }

        // The file is sent with the MIME type from the content resolver and its display name; a
        // second message follows whose attributes JSON carries MessageAttrs(true) and whose body
        // fills the resource template with the sender's name.
        chatMessage.attachment?.let {
            val inputStream = contentResolver.openInputStream(it)

            val fileFormat = contentResolver.getType(it)

            //send file
            val messageSent = messageChannel.messages?.sendMessage(
                Message.options()
                    .withMedia(inputStream, fileFormat)
                    .withMediaFileName(it.queryName(contentResolver))
            )

            //send a helping text message
            messageChannel.messages?.sendMessage(
                Message.options()
                    .withAttributes(
                        Attributes(
                            JSONObject(
                                Gson().toJson(
                                    MessageAttrs(true) //Flag attachment text message
                                )
                            )
                        )
                    )
                    .withBody(
                        String.format(
                            androidResDataSource.getResource(R.string.chat_file_messsage_temp),
                            chatMessage.senderName
                        )
                    )
            )
        }
    }

    /**
     * Null until setChatSid has run at least once.
     */
    override fun getCurrentChannelSid(): String? {
        var sid: String? = null

        if (this::messageChannel.isInitialized) {
            sid = messageChannel.sid
        }

        return sid
    }

    override fun getChatUsers(): Users = chatClient.users

    /**
     * For each member, the current user sets patientName and every other member sets the doctor
     * fields; with several other members, the last one processed wins.
     */
    suspend fun getChatAttrs(
        members: List<Member>,
        currentUserIdentity: String,
        defaultAttributes: Attributes
    ): ChannelAttrs {
        val attrs = ChannelAttrs()

        members.forEach { member ->
            val memberDescriptor = member.getUserDescriptor()

            if (memberDescriptor.identity == currentUserIdentity) {
                //Current self user
                attrs.patientName = Gson().fromJson(
                    "${defaultAttributes.jsonObject}",
                    ChannelAttrs::class.java
                )?.patientName.let {
                    // If the channel attributes parse to null or give a blank patientName, the
                    // member's friendly name is used instead.
                    if (it.isNullOrBlank())
                        memberDescriptor.friendlyName
                    else
                        it
                }
            } else {
                //Another user, that should be the doctor
                val memberAttr =
                    Gson().fromJson(memberDescriptor.attributes.toString(), MemberAttrs::class.java)

                // When the member attributes parse to null, photo and gender keep whatever an
                // earlier member set.
                memberAttr?.let {
                    attrs.doctorPhoto = it.doctorPhoto
                    attrs.gender = it.gender
                }
                // Set for every other member, falling back to an empty string when the friendly
                // name is null.
                attrs.doctorName = memberDescriptor.friendlyName ?: ""
            }
        }

        return attrs
    }

    override suspend fun getChannelAttrs(): ChannelAttrs {
        // Members and attributes are read only after the channel is fully synchronized.
        if (!messageChannel.synchronizationStatus.isAtLeast(Channel.SynchronizationStatus.ALL)) {
            messageChannel.waitForSynchronization()
        }

        //Get channel's members
        val members = messageChannel.members.membersList
        return getChatAttrs(
            members,
            getChatUsers().myUser.identity,
            messageChannel.attributes
        )
    }

    /**
     * startPosition counts back from the last index: with lastMessageIndex 25 and startPosition
     * 10, it fetches the page before index 15. When startPosition is 25 or more, or the channel is
     * empty, it returns the filtered empty list.
     */
    override suspend fun loadHistoryData(startPosition: Int): List<Message> {
        val lastMessageIndex = messageChannel.lastMessageIndex

        return if (lastMessageIndex == null || lastMessageIndex - startPosition <= 0) filterer.filterData(listOf())
        else {
            filterer.filterData(
                messageChannel.messages.getMessagesBefore(
                    lastMessageIndex - startPosition,
                    pageItemCounts
                )
            )
        }
    }
}
