/*
 * Forwards the precautions call through the authenticated API inside safeApiResult and returns
 * that Result directly, with no separate empty-body check as the upload source has.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.precaution

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.precaution.PrecautionDataDto

internal class PrecautionDataSourceImpl(val api: AuthApiFunctions) : PrecautionDataSource {
    override suspend fun getAllPrecautions(): Result<List<PrecautionDataDto>> {
        return safeApiResult(
            {
                // await suspends until the response arrives; "Precautions Api" is the label given
                // to safeApiResult.
                api.getPrecautions().await()
            },
            "Precautions Api"
        )
    }

}
