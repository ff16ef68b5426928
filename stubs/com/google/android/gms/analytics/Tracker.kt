// Stand-in for Google Analytics (play-services-analytics), which no registry serves: a tracker
// made from the named configuration resource. The hits it is sent are kept, as no analytics
// service can be reached.
package com.google.android.gms.analytics

class Tracker(val configName: String) {

    val sentHits = mutableListOf<Map<String, String>>()

    fun send(hit: Map<String, String>) {
        sentHits.add(hit)
    }
}
