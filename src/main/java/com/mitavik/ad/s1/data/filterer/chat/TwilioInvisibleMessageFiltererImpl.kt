/*
 * Drops chat messages whose attributes mark them invisible.
 */
package com.mitavik.ad.s1.data.filterer.chat

import com.google.gson.Gson
import com.mitavik.ad.s1.data.dto.chat.MessageAttrs
import com.twilio.chat.Message

class TwilioInvisibleMessageFiltererImpl : TwilioInvisibleMessageFilterer {

    override fun filterData(inputData: List<Message>): List<Message> {
        return inputData.filter {
            // Parses attributes from their string form, else from the JSON object's text, with a
            // new Gson per message.
            val body = Gson().fromJson(
                it.attributes.string ?: "${it.attributes.jsonObject}",
                MessageAttrs::class.java
            )
            !body.invisible
        }
    }
}
