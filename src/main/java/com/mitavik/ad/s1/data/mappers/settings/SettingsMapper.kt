/*
 * Declares the contract for turning the settings DTO into the domain settings model.
 */
package com.mitavik.ad.s1.data.mappers.settings

import com.mitavik.ad.s1.data.dto.settings.SettingsDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.settings.SettingsModel

interface SettingsMapper: Mapper<SettingsDto, SettingsModel> {
}
