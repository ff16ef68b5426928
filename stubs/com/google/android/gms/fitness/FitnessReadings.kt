// Stand-in for the device's fitness sensors and the Google Fit store behind play-services-fitness
// (not served): the data points and sessions a test or run records here are what HistoryClient and
// SessionsClient read.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.Session

object FitnessReadings {
    private val dataPoints = mutableListOf<DataPoint>()
    private val sessions = mutableListOf<Session>()

    @Synchronized
    fun add(dataPoint: DataPoint) {
        dataPoints.add(dataPoint)
    }

    @Synchronized
    fun add(session: Session) {
        sessions.add(session)
    }

    @Synchronized
    fun clear() {
        dataPoints.clear()
        sessions.clear()
    }

    @Synchronized
    internal fun dataPoints(): List<DataPoint> = dataPoints.toList()

    @Synchronized
    internal fun sessions(): List<Session> = sessions.toList()
}
