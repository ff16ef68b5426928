/*
 * Keeps one pending dynamic link in preferences as a JSON string and turns it back into a typed
 * result when asked. saveDynamicLinkData overwrites the single stored entry. getDynamicLinkResult
 * reads that entry, parses it with Gson, maps it by type and then deletes it, so each saved link
 * is returned at most once.
 */
package com.mitavik.ad.s1.data.repository.dynamiclink

import com.google.gson.Gson
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.domain.models.dynamiclink.BannerDynamicLink
import com.mitavik.ad.s1.domain.models.dynamiclink.DoctorDynamicLink
import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkData
import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkResult
import com.mitavik.ad.s1.domain.models.dynamiclink.FlowDynamicLink
import com.mitavik.ad.s1.domain.repository.dynamiclink.DynamicLinkRepository

class DynamicLinkRepositoryImpl(
    private val gson: Gson,
    private val sharedPreferencesDataSource: PreferencesDataSource
) : DynamicLinkRepository {

    override fun saveDynamicLinkData(dynamicLinkData: DynamicLinkData) {
        sharedPreferencesDataSource.saveStringToPreferences(
            key = DYNAMIC_LINK_DATA_KEY,
            value = dynamicLinkData.toJsonString()
        )
    }

    override fun getDynamicLinkResult(): DynamicLinkResult? =
        sharedPreferencesDataSource
            .getStringFromPreferences(DYNAMIC_LINK_DATA_KEY)
            ?.run { gson.fromJson(this, DynamicLinkData::class.java) }
            .getDynamicResult()
            .also {
                // This runs even when parsing or mapping gives null, so an unknown type or a
                // missing id throws the entry away instead of keeping it.
                sharedPreferencesDataSource.clearPreferenceValue(DYNAMIC_LINK_DATA_KEY)
            }

    /**
     * Ids are read as Double and cut down with toInt, so 12.0 gives 12; a missing or non-Double
     * value gives null.
     */
    private fun DynamicLinkData?.getDynamicResult(): DynamicLinkResult? =
        when (this?.type) {
            "banner" -> (queryParameters["flow_id"] as? Double)?.run {
                BannerDynamicLink(
                    flowId = this.toInt(),
                    bannerId = (queryParameters["banner_id"] as? Double)?.toInt() ?: return@run null
                )
            }

            "flow" -> (queryParameters["flow_id"] as? Double)?.run { FlowDynamicLink(this.toInt()) }
            "doctor" -> (queryParameters["doctor_id"] as? Double)?.run {
                DoctorDynamicLink(
                    id = this.toInt()
                )
            }

            else -> null
        }

    private fun DynamicLinkData.toJsonString(): String = gson.toJson(this)

    companion object {
        private const val DYNAMIC_LINK_DATA_KEY = "DYNAMIC_LINK_DATA"
    }
}
