// Stand-in for Google Fit's sessions client (play-services-fitness, not served): reads the sessions
// recorded in FitnessReadings that overlap the request's interval (only this app's unless the request
// reads every app's), each with the requested data points lying inside it.
package com.google.android.gms.fitness

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SessionsClient internal constructor(private val packageName: String) {

    fun readSession(request: SessionReadRequest): Task<SessionReadResponse> {
        val points = FitnessReadings.dataPoints().sortedBy { it.startNanos }
        val sessions = FitnessReadings.sessions()
            .filter { it.startNanos < request.endNanos && it.endNanos > request.startNanos }
            .filter { request.fromAllApps || it.appPackageName == packageName }
            .sortedBy { it.startNanos }
        val dataSetsBySession = LinkedHashMap<Session, List<DataSet>>()
        sessions.forEach { session ->
            dataSetsBySession[session] = request.dataTypes.map { dataType ->
                DataSet(dataType, points.filter {
                    it.dataType == dataType && it.startNanos >= session.startNanos && it.endNanos <= session.endNanos
                })
            }
        }
        return Tasks.forResult(SessionReadResponse(dataSetsBySession))
    }
}
