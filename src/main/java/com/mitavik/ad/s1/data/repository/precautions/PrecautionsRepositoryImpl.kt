/*
 * Fetches every precaution, keeps only the active ones ordered by position and maps them to domain
 * models. A null body or an Error result yields an empty list instead of an exception, so callers
 * can't tell a failed fetch from having no active precautions.
 */
package com.mitavik.ad.s1.data.repository.precautions

import com.mitavik.ad.s1.data.datasources.api.rest.resources.precaution.PrecautionDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.precautions.PrecautionListMapper
import com.mitavik.ad.s1.domain.models.precautions.Precaution
import com.mitavik.ad.s1.domain.repository.precautions.PrecautionsRepository

class PrecautionsRepositoryImpl(private val precautionDataSource: PrecautionDataSource,private val precautionListMapper:PrecautionListMapper):
    PrecautionsRepository {
    override suspend fun getPrecautions(): List<Precaution> {
        try {
            val result= precautionDataSource.getAllPrecautions()
            return if (result is Result.Success){
                if (result.data!=null){
                     // Filtering comes before sorting, so inactive entries never reach the mapper,
                     // and the stable sortedBy keeps server order for equal positions. For
                     // example, positions 3 (active), 1 (inactive) and 2 (active) come out as 2,
                     // 3.
                     result.data!!
                         .filter { it.active }
                         .sortedBy { it.position }
                         .let { precautionListMapper.mapData(it) }
                }else{
                    // failures are reported as an empty list
                    EmptyBodyException()
                    emptyList()
                }
            }else{
                (result as Result.Error).exception
                emptyList()
            }
        }catch (e:Exception){
            throw e
        }
    }
}
