/*
 * Manages chat over Twilio Chat types. It covers the current channel sid, the list of
 * conversations, sending messages, connecting to a channel's message stream, paging history, and
 * reading channel attributes and users. New-message pushes are exposed as a shared broadcast
 * channel.
 */
package com.mitavik.ad.s1.domain.repository.chat

import com.mitavik.ad.s1.domain.models.chat.ChannelAttrs
import com.mitavik.ad.s1.domain.models.chat.ChatConversation
import com.mitavik.ad.s1.domain.models.chat.ChatMessage
import com.mitavik.ad.s1.domain.models.push.PushMessage
import com.twilio.chat.Message
import com.twilio.chat.Users
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    /**
     * Non-suspending and nullable, so callers must handle the case where no channel sid is
     * available.
     */
    fun getCurrentChannelSid(): String?

    suspend fun setChatSid(channelSid: String)

    suspend fun getChatConversations(): List<ChatConversation>

    /**
     * Being a BroadcastChannel, each subscriber gets its own subscription to the PushMessage
     * items.
     */
    val newMessageChannel: BroadcastChannel<PushMessage>

    suspend fun sendMessage(chatMessage: ChatMessage)

    /**
     * Collecting the returned Flow yields lists of Twilio Message objects for the given channel
     * sid.
     */
    fun connect(channelSid: String): Flow<List<Message>>

    /**
     * startPosition sets where the history page begins.
     */
    suspend fun loadHistoryData(startPosition: Int): List<Message>

    suspend fun getChannelAttrs(): ChannelAttrs
    fun getChatUsers(): Users
}
