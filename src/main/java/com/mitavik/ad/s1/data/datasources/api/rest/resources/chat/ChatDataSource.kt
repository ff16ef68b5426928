/*
 * Defines chat access: fetching a token over REST, storing a token and a user name, and obtaining
 * a Twilio ChatClient.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.chat

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.chat.ChatTokenDto
import com.twilio.chat.ChatClient

interface ChatDataSource  {
    suspend fun createTwilioChatToken(): Result<ChatTokenDto>
    /**
     * This one suspends and getChatClient does not; both may return null.
     */
    suspend fun forceGetChatClient(): ChatClient?
    fun getChatClient(): ChatClient?
    fun setUserName(userName: String)
    fun saveToken(token:String)

}
