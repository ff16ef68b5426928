/*
 * A chat message with optional text, an optional attachment Uri and a sender name.
 */
package com.mitavik.ad.s1.domain.models.chat

import android.net.Uri

data class ChatMessage(
    val text: String? = null,
    val attachment: Uri? = null,
    val senderName: String = ""
)
