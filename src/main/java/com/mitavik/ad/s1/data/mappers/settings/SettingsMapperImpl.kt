/*
 * Builds the domain settings model from the settings DTO: appointment costs, page links, support
 * contacts and chat config. Urgent care hours and the Arabic and English unavailable messages are
 * read from a JSON string in the features params. Each of these values has a built-in default that
 * is used whenever that string or its key is missing or unreadable.
 */
package com.mitavik.ad.s1.data.mappers.settings

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mitavik.ad.s1.data.dto.settings.SettingsDto
import com.mitavik.ad.s1.domain.models.settings.AppointmentSettings
import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.domain.models.settings.SettingsModel
import com.mitavik.ad.s1.domain.models.settings.SupportChatConfig

class SettingsMapperImpl : SettingsMapper {

    /**
     * The defaults are public so other code can reuse them, while the JSON key names stay private.
     */
    companion object {
        const val URGENT_MSG_DEFAULT = "The Mitavik Urgent Care Clinic is now closed. Please stay tuned"
        private const val URGENT_ENGLISH_MSG_KEY = "urgent_not_available_msg_english"
        private const val URGENT_ARABIC_MSG_KEY = "urgent_not_available_msg_arabic"

        /**
         * Times are kept as plain strings and are never parsed or validated here.
         */
        const val URGENT_START_TIME_DEFAULT = "16:00"
        private const val URGENT_START_TIME = "urgent_start_time"

        const val URGENT_END_TIME_DEFAULT = "23:00"
        private const val URGENT_END_TIME = "urgent_end_time"
    }

    /**
     * When the DTO has no appointments block, a default AppointmentSettings is used and then
     * filled with urgent values. If features or params is null, the urgent fields are left
     * untouched, so they keep whatever AppointmentSettings holds rather than this class's
     * defaults. Page links become null when pages is null.
     */
    override fun mapData(inputData: SettingsDto): SettingsModel {
        return SettingsModel(
            appointments = (inputData.appointments?.let {
                AppointmentSettings(
                    urgent_total_cost_value = it.urgent_total_cost_value,
                    urgent_duration_in_minutes = it.urgent_duration_in_minutes,
                    urgent_total_cost_currency = it.urgent_total_cost_currency,
                    hours_for_calls_after_finish = it.hours_for_calls_after_finish
                )
            }?:AppointmentSettings()).apply {
                // Urgent care hours and messages come from the features params JSON
                inputData.features?.let {featuresDto->
                    featuresDto.params?.let {
                        // The params string is parsed again for each of the four values; with
                        // params {"urgent_start_time":"15:30"} the result is start 15:30, end
                        // 23:00, and both messages set to the English default.
                        urgent_start_time = getStartingTime(getJsonObject(it))
                        urgent_end_time = getEndingTime(getJsonObject(it))
                        urgentMsgArabic = getUrgentArabicMsg(getJsonObject(it))
                        urgentMsgEnglish = getUrgentEnglishMsg(getJsonObject(it))
                    }
                }
            },
            pages = PagesSettings(
                faq = inputData.pages?.faq,
                term = inputData.pages?.term,
                consent = inputData.pages?.consent,
                privacy = inputData.pages?.privacy,
                emergency = inputData.pages?.emergency,
                supportPhone = inputData.contacts?.support
            ),
            supportChatConfig = SupportChatConfig(
                null,
                "",
                "",
                phoneNumber = inputData.supportChatConfig.phoneNumber,
                providerName = inputData.supportChatConfig.providerName
            )
        )
    }

    /**
     * Returns null for null input or when Gson throws, for example on malformed JSON or JSON whose
     * top level is not an object.
     */
    private fun getJsonObject(inputStr: String?): JsonObject? {
        return try {
            inputStr?.let { Gson().fromJson(it, JsonObject::class.java) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing key makes get return null, and reading asString from it throws, so the catch turns
     * an absent key into the default; a value that is an array or object also ends in the default.
     */
    private fun getStartingTime(input: JsonObject?): String {
        return input?.let {
            try {
                it.get(URGENT_START_TIME).asString
            }catch (e:Exception) {
                URGENT_START_TIME_DEFAULT
            }
        }?:URGENT_START_TIME_DEFAULT
    }

    private fun getEndingTime(input: JsonObject?): String {
        return input?.let {
            try {
                it.get(URGENT_END_TIME).asString
            }catch (e:Exception) {
                URGENT_END_TIME_DEFAULT
            }
        }?:URGENT_END_TIME_DEFAULT
    }

    private fun getUrgentEnglishMsg(input: JsonObject?): String {
        return input?.let {
            try {
                it.get(URGENT_ENGLISH_MSG_KEY).asString
            }catch (e:Exception) {
                URGENT_MSG_DEFAULT
            }
        }?:URGENT_MSG_DEFAULT
    }

    /**
     * The Arabic message falls back to the same English default text as the English message.
     */
    private fun getUrgentArabicMsg(input: JsonObject?): String {
        return input?.let {
            try {
                it.get(URGENT_ARABIC_MSG_KEY).asString
            }catch (e:Exception) {
                URGENT_MSG_DEFAULT
            }
        }?:URGENT_MSG_DEFAULT
    }
}
