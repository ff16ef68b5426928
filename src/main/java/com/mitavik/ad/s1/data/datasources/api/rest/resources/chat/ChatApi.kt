/*
 * Declares the endpoint that requests a Twilio chat access token, returned as an awaitable HTTP
 * response.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.chat

import com.mitavik.ad.s1.data.dto.chat.ChatTokenDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET

interface ChatApi  {
    @GET("{api_prefix}/chats/access")
    fun createTwilioChatToken():Deferred<Response<ChatTokenDto>>
}
