// Stand-in for Google Fit's session read result (play-services-fitness, not served).
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Session

class SessionReadResponse internal constructor(private val dataSetsBySession: Map<Session, List<DataSet>>) {

    val sessions: List<Session> get() = dataSetsBySession.keys.toList()

    /** The requested data of one session of this response, limited to its interval. */
    fun getDataSet(session: Session): List<DataSet> =
        dataSetsBySession[session] ?: throw IllegalArgumentException("The session ${session.name} is not in this response.")
}
