/*
 * Contract for sending step data, and sleep data grouped as a list of lists.
 */
package com.mitavik.ad.s1.data.datasources.fit

import com.mitavik.ad.s1.data.dto.fit.SleepDataDto
import com.mitavik.ad.s1.data.dto.fit.StepDataDto

interface FitStorageDataSource {
    suspend fun sendStepsData(stepsData: StepDataDto)
    suspend fun sendSleepData(sleepData: List<List<SleepDataDto>>)
}
