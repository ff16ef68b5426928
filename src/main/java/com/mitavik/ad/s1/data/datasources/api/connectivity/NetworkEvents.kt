/*
 * A single, app-wide LiveData for connectivity changes. postValue lets notify run on any thread,
 * including the network callback's.
 */
package com.mitavik.ad.s1.data.datasources.api.connectivity

import androidx.lifecycle.LiveData

class NetworkEvent(val state: NetworkState)

/**
 * Posts an event each time the connectivity that NetworkStateHolder tracks changes.
 */
object NetworkEvents : LiveData<NetworkEvent>() {

    fun notify(event: NetworkEvent) {
        postValue(event)
    }
}
