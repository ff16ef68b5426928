/*
 * Gives every Twilio channel callback an empty body, so a subclass or anonymous object overrides
 * only the events it handles and silently ignores the rest.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat.util

import com.twilio.chat.Channel
import com.twilio.chat.Member
import com.twilio.chat.Message

/**
 * Open so it can be extended; each override below does nothing unless a subclass replaces it.
 */
open class ChannelListener : com.twilio.chat.ChannelListener {
    override fun onMessageAdded(message: Message) {

    }

    override fun onMessageUpdated(message: Message, reason: Message.UpdateReason) {
    }

    override fun onMessageDeleted(message: Message) {
    }

    override fun onMemberAdded(member: Member) {
    }

    override fun onMemberUpdated(member: Member, reason: Member.UpdateReason) {
    }

    override fun onMemberDeleted(member: Member) {
    }

    override fun onTypingStarted(channel: Channel, member: Member) {
    }

    override fun onTypingEnded(channel: Channel, member: Member) {
    }

    override fun onSynchronizationChanged(channel: Channel) {
    }
}
