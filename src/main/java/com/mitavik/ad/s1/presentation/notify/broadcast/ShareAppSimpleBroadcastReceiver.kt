/*
 * Stores the appointment and patient id extras of each received broadcast in public fields, and
 * then runs the inherited callback so it can read them.
 */
package com.mitavik.ad.s1.presentation.notify.broadcast

import android.content.Context
import android.content.Intent

class ShareAppSimpleBroadcastReceiver(
    key: String,
    onEventReceived: () -> Unit
) : SimpleBroadcastReceiver(key, onEventReceived) {

    /**
     * This stays -1 until the first broadcast arrives, or when that extra is missing.
     */
    var appId = -1
    var userId = -1

    override fun onReceive(context: Context?, intent: Intent) {
        appId = intent.getIntExtra("appointmentId",-1)
        userId = intent.getIntExtra("patientId",-1)
        super.onReceive(context, intent)
    }
}
