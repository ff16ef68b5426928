/*
 * Renders a chat day header by parsing the date string as an ISO 8601 timestamp and showing it
 * relative to the current time.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat.item

import android.text.format.DateUtils
import android.view.View
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.list.item.BaseListItem
import kotlinx.android.synthetic.main.item_chat_header.view.*

class ItemHeader(private val date: String) : BaseListItem(R.layout.item_chat_header) {

    override val item: String
        get() = date

    override fun renderView(view: View, positionInAdapter: Int) {
        // DAY_IN_MILLIS as the minimum resolution keeps the label at day granularity, and flags 0
        // uses the default format.
        view.text.text = DateUtils.getRelativeTimeSpanString(
            com.twilio.chat.internal.DateUtils.parseIso8601DateTime(date).time,
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS,
            0
        )
    }
}
