/*
 * Implements the chat interactor by forwarding calls to ChatRepository and keeping no state of its
 * own. setChatSid and connect both pass the channel sid straight to the repository. Only two
 * methods do more than delegate: getCurrentUser reaches through the repository's chat users, and
 * the push subscription wraps the repository's channel in a Flow.
 */
package com.mitavik.ad.s1.domain.interactors.chat

import com.mitavik.ad.s1.domain.models.chat.ChannelAttrs
import com.mitavik.ad.s1.domain.models.chat.ChatConversation
import com.mitavik.ad.s1.domain.models.chat.ChatMessage
import com.mitavik.ad.s1.domain.models.push.PushMessage
import com.mitavik.ad.s1.domain.repository.chat.ChatRepository
import com.twilio.chat.Message
import com.twilio.chat.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class ChatInteractorImpl(private val chatRepository: ChatRepository): ChatInteractor {

    override suspend fun setChatSid(channelSid: String) {
        chatRepository.setChatSid(channelSid)
    }

    override fun connect(channelSid:String): Flow<List<Message>> {
        return chatRepository.connect(channelSid)
    }

    override suspend fun sendMessage(chatMessage: ChatMessage) {
        return chatRepository.sendMessage(chatMessage)
    }

    override fun getCurrentUser(): User {
        // getChatUsers() is called again on every request, so the result comes from whatever users
        // object the repository holds at that moment.
        return chatRepository.getChatUsers().getMyUser()
    }

    override suspend fun getChannelAttrs(): ChannelAttrs = chatRepository.getChannelAttrs()

    override suspend fun loadHistoryData(startPosition: Int): List<Message> = chatRepository.loadHistoryData(startPosition)

    override suspend fun getChatConversations(): List<ChatConversation> = chatRepository.getChatConversations()

    /**
     * Each call builds a new Flow over newMessageChannel, so each caller collects through its own
     * Flow.
     */
    override fun getNewPushNotificationSubscription(): Flow<PushMessage> =
        chatRepository.newMessageChannel.asFlow()
}
