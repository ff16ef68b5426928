/*
 * An abstract connectivity state in which subclasses implement only isConnected().
 */
package com.mitavik.ad.s1.data.datasources.api.connectivity

/**
 * Whether the device has a network; read both as isConnected and as isConnected().
 */
abstract class NetworkState {

    /**
     * Without this name the getter would compile to isConnected() and clash on the JVM with the
     * abstract method.
     */
    @get:JvmName("isConnectedValue")
    val isConnected: Boolean
        get() = isConnected()

    abstract fun isConnected(): Boolean
}
