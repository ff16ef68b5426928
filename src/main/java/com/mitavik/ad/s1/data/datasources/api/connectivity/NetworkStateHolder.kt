/*
 * Keeps one process-wide connected flag. registerConnectivityBroadcaster sets its starting value
 * from the active network. The default-network callback then sets it on availability or loss and
 * announces each change through NetworkEvents. isConnected reads false until registration has run.
 */
package com.mitavik.ad.s1.data.datasources.api.connectivity

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * The current connectivity of the device, kept up to date by the callback that
 * registerConnectivityBroadcaster registers.
 */
object NetworkStateHolder : NetworkState() {

    private var connected = false

    override fun isConnected(): Boolean = connected

    fun registerConnectivityBroadcaster(application: Application) {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        connected = manager.activeNetworkInfo?.isConnected == true
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update(true)

            override fun onLost(network: Network) = update(false)
        })
    }

    private fun update(isConnected: Boolean) {
        connected = isConnected
        // Passes itself, so observers read the new flag through the event's state.
        NetworkEvents.notify(NetworkEvent(this))
    }
}
