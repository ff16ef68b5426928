/*
 * Forwards the daily-job request unchanged to HealthRepository, which decides how scheduling works
 * and what repeated calls do.
 */
package com.mitavik.ad.s1.domain.interactors.health

import com.mitavik.ad.s1.domain.repository.healthData.HealthRepository

class HealthInteractorImpl(
    private val healthDataRepository: HealthRepository,
) :
    HealthInteractor {
    override suspend fun scheduleEveryDayJob() {
        healthDataRepository.scheduleEveryDayJob()
    }
}
