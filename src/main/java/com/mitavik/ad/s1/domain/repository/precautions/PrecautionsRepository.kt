/*
 * Declares one suspend call for precautions, which can return null as well as an empty list.
 */
package com.mitavik.ad.s1.domain.repository.precautions

import com.mitavik.ad.s1.domain.models.precautions.Precaution

interface PrecautionsRepository {
    suspend fun getPrecautions(): List<Precaution>?
}
