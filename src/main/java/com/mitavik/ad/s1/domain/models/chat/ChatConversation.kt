/*
 * Summarizes one Twilio chat channel by its sid, with doctor and patient details, an unread count
 * defaulting to zero and an optional last Message.
 */
package com.mitavik.ad.s1.domain.models.chat

import com.twilio.chat.Message

data class ChatConversation(
    val channelSid: String,
    val doctorName: String? = null,
    val doctorPhoto: String,
    val doctorGender: String? = null,
    val patientName: String? = null,
    val unreadMessagedCount: Long = 0,
    val lastMessage: Message? = null
)
