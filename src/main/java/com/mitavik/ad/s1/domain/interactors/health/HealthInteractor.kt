/*
 * Declares one suspending call that asks for a daily job to be scheduled.
 */
package com.mitavik.ad.s1.domain.interactors.health

interface HealthInteractor {

    suspend fun scheduleEveryDayJob()
}
