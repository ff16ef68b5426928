/*
 * Uploads bucketed step and sleep data, and schedules a job that the name marks as daily.
 */
package com.mitavik.ad.s1.domain.repository.healthData

import com.mitavik.ad.s1.domain.models.fit.SleepBucketData
import com.mitavik.ad.s1.domain.models.fit.StepBucketData

interface HealthRepository {
    suspend fun sendSteps(stepsData: List<StepBucketData>)
    suspend fun sendSleep(sleepData: List<SleepBucketData>)

    suspend fun scheduleEveryDayJob()
}
