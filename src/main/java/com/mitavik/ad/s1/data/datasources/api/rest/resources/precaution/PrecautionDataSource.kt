/*
 * Contract for loading all precautions as one Result that holds either the list or an error.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.precaution

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.precaution.PrecautionDataDto

interface PrecautionDataSource {
    /**
     * The list is passed through unchanged.
     */
    suspend fun getAllPrecautions(): Result<List<PrecautionDataDto>>
}
