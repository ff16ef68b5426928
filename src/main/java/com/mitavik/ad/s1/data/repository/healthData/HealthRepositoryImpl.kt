/*
 * Pulls sleep and step data from GoogleFitManager, maps them to DTOs and sends them to
 * FitStorageDataSource, then schedules the recurring work.
 */
package com.mitavik.ad.s1.data.repository.healthData

import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.fit.FitStorageDataSource
import com.mitavik.ad.s1.data.mappers.fit.SleepDataDtoMapper
import com.mitavik.ad.s1.data.mappers.fit.StepDataDtoMapper
import com.mitavik.ad.s1.domain.models.fit.SleepBucketData
import com.mitavik.ad.s1.domain.models.fit.StepBucketData
import com.mitavik.ad.s1.domain.repository.healthData.HealthRepository
import com.mitavik.ad.s1.presentation.fit.GoogleFitManager
import com.mitavik.ad.s1.presentation.fit.HealthWorkDataSource

import timber.log.Timber

class HealthRepositoryImpl(
    private val fitStorageDataSource: FitStorageDataSource,
    private val preferencesDataSource: PreferencesDataSource,
    private val healthWorkDataSource: HealthWorkDataSource,
    private val googleFitManager: GoogleFitManager,
    private val sleepDataDtoMapper: SleepDataDtoMapper,
    private val stepDataDtoMapper: StepDataDtoMapper
) : HealthRepository {
    override suspend fun sendSteps(stepsData: List<StepBucketData>) {

        // Only the first bucket is sent, and only if it has points; an empty list makes this index
        // throw, and scheduleEveryDayJob catches and logs that.
        if (stepsData[0].points.size > 0) {
            fitStorageDataSource.sendStepsData(stepDataDtoMapper.mapData(stepsData[0]))
        }
    }

    override suspend fun sendSleep(sleepData: List<SleepBucketData>) {
        // Unlike steps, the whole list goes to the mapper at once.
        fitStorageDataSource.sendSleepData(sleepDataDtoMapper.mapData(sleepData))
    }

    /**
     * Each send has its own try, so a sleep failure does not skip steps, and scheduling runs after
     * both however they ended; errors from startScheduleWork itself are not caught.
     */
    override suspend fun scheduleEveryDayJob() {
        try {
            sendSleep(googleFitManager.getSleepData())
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }

        try {
            sendSteps(googleFitManager.getStepData())
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
        healthWorkDataSource.startScheduleWork()
    }

}
