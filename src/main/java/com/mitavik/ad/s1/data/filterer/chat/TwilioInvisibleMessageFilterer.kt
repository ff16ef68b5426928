/*
 * Binds the generic list filter to Twilio chat Message items.
 */
package com.mitavik.ad.s1.data.filterer.chat

import com.mitavik.ad.s1.data.filterer.Filterer
import com.twilio.chat.Message

interface TwilioInvisibleMessageFilterer : Filterer<Message>
