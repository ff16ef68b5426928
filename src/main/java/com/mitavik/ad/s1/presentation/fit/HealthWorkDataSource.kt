/*
 * Contract for starting and stopping a recurring scheduled health job.
 */
package com.mitavik.ad.s1.presentation.fit

interface HealthWorkDataSource {
    fun startScheduleWork()
    fun stopScheduleWork()
}
