/*
 * Turns the data map of an incoming push into one of several notification kinds and gives each
 * what the app needs to show and route it. Every subclass of the sealed class supplies a
 * PushMessage for the notification and a deep-link string; some also give a params Bundle or a
 * badge flag. Most subclasses hold a Context, used here only to read string resources. Missing or
 * unreadable entries mostly fall back to defaults such as 0, -1, empty text or the word null
 * inside a link.
 */
package com.mitavik.ad.s1.presentation.notify.fcm

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.push.PushMessage
import com.mitavik.ad.s1.util.logFirebaseAnalytics

sealed class NotificationMessage {

    /**
     * Reads the message entry, parses it as JSON into MsgPayload and returns its title;
     * runCatching turns a malformed payload into null, the same result as an absent entry.
     */
    protected fun getMsgBodyFromPayload(data: Map<String, String>): String? {
        return kotlin.runCatching {
            data[KEY_MSG_PAYLOAD]?.let {
                Gson().fromJson(it, MsgPayload::class.java).title
            }
        }.getOrNull()
    }

    companion object {
        /**
         * Incoming-call pushes carry appointmentId while share and update pushes carry
         * appointment_id; each params() writes the value under this key, so readers of the Bundle
         * use one name.
         */
        const val KEY_APPOINTMENT_ID = "appointmentId"
        const val KEY_APPOINTMENT_ID_SHARE = "appointment_id"
        const val KEY_PATIENT_ID = "patientId"
        private const val KEY_DR_NAME = "doctorName"
        private const val KEY_ORIGINATOR_NAME = "originator_name"
        private const val KEY_DR_PHOTO_URL = "doctorPhotoUrl"
        private const val KEY_CHANNEL_SID = "chatChannelSid"
        private const val KEY_ROOM_NAME = "twilioRoomUniqueName"
        private const val KEY_MSG_PAYLOAD = "message"
        private const val KEY_MSG_BODY = "title"
        private const val KEY_PATIENT_VIDEO_TOKEN = "patientTwilioVideoToken"
        private const val KEY_EXPERT_VIDEO_TOKEN = "twilio_video_token"
        private const val KEY_EXPERT_CHANNEL_SID = "chat_channel_sid"
        private const val KEY_CHAT_MESSAGE_ID_TWILIO_PUSH = "message_id"
        private const val KEY_CHAT_MESSAGE_TWILIO_PUSH = "twi_body"
        private const val KEY_CHAT_AUTHOR_TWILIO_PUSH = "author"
        private const val KEY_CHAT_CHANNEL_SID_TWILIO_PUSH = "channel_sid"
        private const val KEY_VIDEO_CHANNEL_SID = "video_room_sid"
        private const val KEY_GROUP_SHARE = "groupShare"
        private const val KEY_GROUP_CALL = "groupCall"
        private const val KEY_PATIENT_PERSON_ID = "patientPersonId"
        private const val BADGED = "baged"
        private const val APPOINTMENT_UPCOMING = "upcoming"
    }

    abstract fun toPushMessage(): PushMessage

    abstract fun deepLink(): String

    data class IncomingCallPushMessage(
        val data: Map<String, String>,
        val context: Context,
    ) : NotificationMessage() {
        /**
         * The id is the numeric appointmentId, or 0 when it is absent or not a number. A blank
         * doctor name is kept as the body, since only null falls through to the originator name
         * and then to empty.
         */
        override fun toPushMessage(): PushMessage =
            PushMessage(
                id = data["appointmentId"]?.toIntOrNull() ?: 0,
                title = context.getString(
                    R.string.s_is_calling,
                    context.getString(R.string.app_name)
                ),
                messageBody = data[KEY_DR_NAME]
                    ?: data[KEY_ORIGINATOR_NAME]
                    ?: "",
                smallIcon = R.drawable.ic_image_logo_transparent,
                groupKey = KEY_GROUP_CALL
            )

        /**
         * Values that are absent or not numeric go into the Bundle as null.
         */
        fun params(): Bundle = bundleOf(
            Pair(KEY_APPOINTMENT_ID, data[KEY_APPOINTMENT_ID]?.toIntOrNull()),
            Pair(KEY_PATIENT_ID, data[KEY_PATIENT_ID]?.toIntOrNull()),
        )

        override fun deepLink(): String {
            // Each field below follows one pattern: a blank value counts as missing, the field is
            // logged, and the run block yields null so the chain moves on to the expert-side key.
            // The log fires even when that fallback has a value, so no patient token but an expert
            // token still logs accessToken.
            val token = data[KEY_PATIENT_VIDEO_TOKEN].let {
                if (it.isNullOrBlank()) null else it
            } ?: run {
                logFirebaseIncomingCallFailed("accessToken")
                null
            } ?: data[KEY_EXPERT_VIDEO_TOKEN]

            val doctorName = data[KEY_DR_NAME].let {
                if (it.isNullOrBlank()) null else it
            } ?: run {
                logFirebaseIncomingCallFailed(KEY_DR_NAME)
                null
            } ?: data[KEY_ORIGINATOR_NAME]

            // The photo URL has no fallback key, so a missing one stays null.
            val doctorPhotoUrl = data[KEY_DR_PHOTO_URL].let {
                if (it.isNullOrBlank()) null else it
            } ?: run {
                logFirebaseIncomingCallFailed(KEY_DR_PHOTO_URL)
                null
            }

            val chatChannelSid = data[KEY_CHANNEL_SID].let {
                if (it.isNullOrBlank()) null else it
            } ?: run {
                logFirebaseIncomingCallFailed(KEY_CHANNEL_SID)
                null
            } ?: data[KEY_EXPERT_CHANNEL_SID]

            val ids = personAndAppointmentIds()

            // Values go into the path encoded, and null ones appear as "null". For example,
            // token "t", name "A", no photo, sid "c", person 7, appointment 3 gives
            // ".../t/A/null/c/7/3".
            return "app://mitavik.ad.s1/calls/incoming/" +
                    "${Uri.encode(token)}/${Uri.encode(doctorName)}/${Uri.encode(doctorPhotoUrl)}/${Uri.encode(chatChannelSid)}/${ids.first}/${ids.second}"
        }

        // Returns (personId, appointmentId), each -1 when missing
        private fun personAndAppointmentIds(): Pair<Int, Int> {
            // A non-blank value is parsed with toInt, so it must be numeric; a blank or absent one
            // logs the key and gives -1.
            val appointmentId = data[KEY_APPOINTMENT_ID].let {
                if (it.isNullOrBlank()) null else it.toInt()
            } ?: run {
                logFirebaseIncomingCallFailed(KEY_APPOINTMENT_ID)
                null
            } ?: -1

            val personId = data[KEY_PATIENT_PERSON_ID].let {
                if (it.isNullOrBlank()) null else it.toInt()
            } ?: run {
                logFirebaseIncomingCallFailed("personId")
                null
            } ?: -1

            // Person comes first because the deep link puts it before the appointment.
            return Pair(personId, appointmentId)
        }

        /**
         * Sends the name of the missing field under valueIsError with the
         * consultationIncomingCallFailed event.
         */
        private fun logFirebaseIncomingCallFailed(value: String?) {
            Bundle().apply { putString("valueIsError", value) }.also {
                logFirebaseAnalytics(it, "consultationIncomingCallFailed")
            }
        }
    }

    data class SharePushMessage(
        val data: Map<String, String>,
        val context: Context,
    ) : NotificationMessage() {
        /**
         * The body is a fixed resource string; appointment_id only sets the id, with 0 when it is
         * absent or not a number.
         */
        override fun toPushMessage(): PushMessage = PushMessage(
            id = data[KEY_APPOINTMENT_ID_SHARE]?.toIntOrNull() ?: 0,
            title = context.getString(R.string.app_name),
            messageBody = context.getString(R.string.share_appointment_notification),
            smallIcon = R.mipmap.ic_launcher,
            groupKey = KEY_GROUP_SHARE
        )

        /**
         * The false segment is fixed, and appointment_id is inserted as received, so a missing one
         * shows as null.
         */
        override fun deepLink(): String =
            "app://mitavik.ad.s1/consultations/details/false/${data[KEY_APPOINTMENT_ID_SHARE]}"

        fun params(): Bundle = bundleOf(
            Pair(KEY_APPOINTMENT_ID, data[KEY_APPOINTMENT_ID_SHARE]?.toIntOrNull()),
            Pair(KEY_PATIENT_ID, data[KEY_PATIENT_ID]?.toIntOrNull()),
        )
    }

    data class ChatPushMessage(val data: Map<String, String>) : NotificationMessage() {
        /**
         * A blank message_id becomes null, and the nullable hashCode gives 0 for null, so all such
         * messages share id 0; a present id gives its string hash. Grouping by channel_sid keeps
         * messages of one channel together.
         */
        override fun toPushMessage(): PushMessage = PushMessage(
            id = data[KEY_CHAT_MESSAGE_ID_TWILIO_PUSH].let {
                if (it.isNullOrBlank()) null else it
            }.hashCode(),
            title = data[KEY_CHAT_AUTHOR_TWILIO_PUSH].orEmpty(),
            messageBody = data[KEY_CHAT_MESSAGE_TWILIO_PUSH].orEmpty(),
            smallIcon = R.drawable.ic_image_logo_transparent,
            groupKey = data[KEY_CHAT_CHANNEL_SID_TWILIO_PUSH].orEmpty()
        )

        override fun deepLink(): String {
            // Channel, author and body are inserted as received; an absent one appears as null in
            // its segment.
            return "app://mitavik.ad.s1/chat/newmessage/${data[KEY_CHAT_CHANNEL_SID_TWILIO_PUSH]}/${data[KEY_CHAT_AUTHOR_TWILIO_PUSH]}/${data[KEY_CHAT_MESSAGE_TWILIO_PUSH]}"
        }
    }

    data class AppointmentUpdatePushMessage(
        val data: Map<String, String>,
        val context: Context,
    ) : NotificationMessage() {
        override fun toPushMessage(): PushMessage = PushMessage(
            id = data[KEY_APPOINTMENT_ID_SHARE]?.toIntOrNull() ?: 0,
            title = context.getString(R.string.app_name),
            messageBody = getMsgBodyFromPayload(data).orEmpty(),
            smallIcon = R.mipmap.ic_launcher,
            groupKey = KEY_GROUP_SHARE
        )

        /**
         * The value of the upcoming entry fills the segment that the share link fixes to false.
         */
        override fun deepLink(): String =
            "app://mitavik.ad.s1/consultations/details/${data[APPOINTMENT_UPCOMING]}/${data[KEY_APPOINTMENT_ID_SHARE]}"

        /**
         * String.toBoolean is true only for the text true in any letter case; any other value or
         * none gives false.
         */
        fun showNotificationBadge() = data[BADGED]?.toBoolean() ?: false
    }

    data class StigmatizedAppointmentUpdatePushMessage(
        val data: Map<String, String>,
        val context: Context,
    ) : NotificationMessage() {
        override fun toPushMessage(): PushMessage = PushMessage(
            id = data[KEY_APPOINTMENT_ID_SHARE]?.toIntOrNull() ?: 0,
            title = context.getString(R.string.app_name),
            messageBody = getMsgBodyFromPayload(data).let {
                // An exact match of this English text is swapped for a localized resource string;
                // any other title passes through, and a null one becomes empty after orEmpty.
                if (it == "Your request has been rejected") {
                    context.getString(R.string.your_request_has_been_update)
                } else {
                    it
                }
            }.orEmpty(),
            smallIcon = R.mipmap.ic_launcher,
            groupKey = KEY_GROUP_SHARE
        )

        override fun deepLink(): String {
            return "app://mitavik.ad.s1/stigmatized/details/${data[KEY_APPOINTMENT_ID_SHARE]}/ "
        }

        fun showNotificationBadge() = data[BADGED]?.toBoolean() ?: false
    }

    data class UnsupportedPushMessage(
        val errorMessage: String,
    ) : NotificationMessage() {
        /**
         * Fixed placeholders: id -1, smallIcon 0, no group, and the error text as both title and
         * body.
         */
        override fun toPushMessage(): PushMessage {
            return PushMessage(
                id = -1,
                title = errorMessage,
                messageBody = errorMessage,
                smallIcon = 0,
                groupKey = "",
            )
        }

        /**
         * An empty link, so there is nothing to open.
         */
        override fun deepLink(): String {
            return ""
        }
    }

}
