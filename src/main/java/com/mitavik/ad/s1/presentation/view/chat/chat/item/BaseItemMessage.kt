/*
 * Base class for chat message rows: it exposes a Twilio Message as the list item under a given
 * layout id, and declares the attachment callbacks that each row type implements.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat.item

import android.net.Uri
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem
import com.twilio.chat.Message

abstract class BaseItemMessage(

    override var viewId: Int,
    private val message: Message

) : BaseListItem(viewId) {

    override val item: Message
        get() = message

    abstract fun onMediaFileLoadingCompleted(fileUri: Uri)
    abstract fun setMediaIsLoading(isLoading: Boolean)

    companion object {
        val MESSAGE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val MESSAGE_DATE_FINAL_FORMAT = "h:mm a"
        val MESSAGE_HEADER_DATE_FINAL_FORMAT = "yyyyMMdd"
    }
}
