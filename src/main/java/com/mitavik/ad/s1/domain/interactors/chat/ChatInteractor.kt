/*
 * Declares the chat operations for one channel: choosing it by sid, streaming its messages,
 * sending, paging history, and reading its attributes and the current user. It also covers listing
 * conversations and observing push notifications.
 */
package com.mitavik.ad.s1.domain.interactors.chat

import com.mitavik.ad.s1.domain.models.chat.ChannelAttrs
import com.mitavik.ad.s1.domain.models.chat.ChatConversation
import com.mitavik.ad.s1.domain.models.chat.ChatMessage
import com.mitavik.ad.s1.domain.models.push.PushMessage
import com.twilio.chat.Message
import com.twilio.chat.User
import kotlinx.coroutines.flow.Flow

interface ChatInteractor {

	suspend fun setChatSid(channelSid: String)

	fun connect(channelSid:String): Flow<List<Message>>

	suspend fun sendMessage(chatMessage: ChatMessage)

	/**
	 * This call does not suspend, so callers get the user back synchronously.
	 */
	fun getCurrentUser(): User

	suspend fun getChannelAttrs(): ChannelAttrs

	suspend fun loadHistoryData(startPosition: Int): List<Message>

	suspend fun getChatConversations(): List<ChatConversation>

	fun getNewPushNotificationSubscription(): Flow<PushMessage>

}
