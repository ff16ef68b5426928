/*
 * Fills one chat-list row from a conversation: doctor and patient names, the doctor's photo loaded
 * by Coil, a preview of the last message and the time it was created. Clicking the row passes this
 * same conversation to the callback given to the constructor, which by default does nothing.
 */
package com.mitavik.ad.s1.presentation.view.chat.list.item

import android.view.View
import android.widget.ImageView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.chat.ChatConversation
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem
import com.mitavik.ad.s1.presentation.view.chat.chat.item.BaseItemMessage
import com.mitavik.ad.s1.util.getAvatar
import com.mitavik.ad.s1.util.extenders.toUtcTimeZone
import com.twilio.chat.Message

import kotlinx.android.synthetic.main.item_chat_conversation.view.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ItemConversation(private val data: ChatConversation,
                       private val onClick: (ChatConversation) -> Unit = {}) :
    BaseListItem(R.layout.item_chat_conversation) {
    override val item: ChatConversation
        get() = data

    override fun renderView(view: View, positionInAdapter: Int) {
        view.title.text = data.doctorName
        view.label.text = data.patientName

        val avatar: ImageView = view.avatar
        val imageLoader: ImageLoader = Coil.imageLoader(avatar.context)
        val request = ImageRequest.Builder(avatar.context)
            .data(data.doctorPhoto)
            .target(avatar)
            .apply {
                // Keeps Coil from decoding into hardware bitmaps, so the loaded image stays in
                // ordinary memory.
                allowHardware(false)
                // The placeholder and the error image are the same gender-based avatar, so a
                // missing or failing photo looks the same as one still loading.
                placeholder(getAvatar(data.doctorGender))
                error(getAvatar(data.doctorGender))
            }
            .build()
        imageLoader.enqueue(request)

        val lastMessage: Message? = data.lastMessage
        // Preview order: no last message gives the empty-chat text, and a media message shows the
        // attachment label even if it also has a body.
        if (lastMessage == null) {
            view.message.text = view.context.getString(R.string.no_messages_yet)
        } else if (lastMessage.hasMedia()) {
            view.message.text = view.context.getString(R.string.attached_file)
        } else {
            view.message.text = lastMessage.messageBody
        }
        view.setOnClickListener { onClick(data) }

        // Null when there is no last message or no creation time; otherwise the string is parsed
        // with the shared message format, read as UTC.
        val date: Date? =
            data.lastMessage?.dateCreated?.let {
                SimpleDateFormat(
                    BaseItemMessage.MESSAGE_DATE_FORMAT,
                    Locale.getDefault()
                ).toUtcTimeZone().parse(it)
            }

        // Gives two lines: day/month/year, then 12-hour time with an AM/PM marker, in the device's
        // default time zone.
        val dateTextFormat = SimpleDateFormat("dd/MM/yyyy\nh:mm a", Locale.getDefault())

        // With no date, the time view is not written at all.
        if (date != null)
            view.time.text = dateTextFormat.format(date)

    }
}
