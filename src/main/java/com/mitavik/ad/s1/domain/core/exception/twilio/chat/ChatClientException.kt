package com.mitavik.ad.s1.domain.core.exception.twilio.chat

/**
 * A Twilio chat failure, carrying the message and code of its ErrorInfo.
 */
class ChatClientException(message: String?, val code: Int) : RuntimeException(message)
