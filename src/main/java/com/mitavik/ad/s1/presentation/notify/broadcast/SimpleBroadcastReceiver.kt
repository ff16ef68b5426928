/*
 * Sends and receives broadcasts that stay inside the app and are matched by an action string.
 * sendEvent broadcasts an intent limited to the app's own package, and a receiver registered
 * through onStart for the same key runs its callback when the intent arrives. onStart and onStop
 * must be called as a pair on the same context, because unregistering a receiver that was never
 * registered throws.
 */
package com.mitavik.ad.s1.presentation.notify.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat

open class SimpleBroadcastReceiver(
    val key: String,
    val onEventReceived: () -> Unit
) : BroadcastReceiver() {

    companion object {
        fun sendEvent(context: Context, key: String, bundle: Bundle? = null) {
            val intent = Intent(key)
            intent.action = key
            intent.setPackage(context.packageName)
            if (null != bundle) {
                intent.putExtras(bundle)
            }
            context.sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        onEventReceived.invoke()
    }

    fun onStart(context: Context) {
        ContextCompat.registerReceiver(
            context,
            this,
            IntentFilter(key),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun onStop(context: Context) {
        context.unregisterReceiver(this)
    }

}
