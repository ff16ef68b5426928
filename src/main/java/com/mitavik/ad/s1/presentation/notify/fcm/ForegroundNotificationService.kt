/*
 * A service with no binding that moves itself to the foreground, using the Notification passed in
 * its start intent under the id AppFirebaseMessagingService.INCOMMING_CODE. Because it returns
 * START_NOT_STICKY, it is not recreated after the system kills it.
 */
package com.mitavik.ad.s1.presentation.notify.fcm

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder

class ForegroundNotificationService : Service() {
    companion object {
        const val FOREGROUND_NOTIFICATION_KEY = "notification"
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val notification: Notification? = intent.getParcelableExtra<Notification>(FOREGROUND_NOTIFICATION_KEY)
        startForeground(AppFirebaseMessagingService.INCOMMING_CODE, notification)
        return START_NOT_STICKY
    }
}
