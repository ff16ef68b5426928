/*
 * Builds and removes the app's notifications. createNotification turns a PushMessage into a
 * grouped notification that cancels itself when tapped and opens the given intent. The other
 * methods cancel posted notifications by id or by group, or cancel a named unique WorkManager job.
 */
package com.mitavik.ad.s1.presentation.notify.fcm

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.work.WorkManager

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.push.PushMessage

class NotificationHandler(private val context: Context) {
    
    fun createNotification(
        pushMessage: PushMessage,
        notificationChannelId: String,
        intent: Intent
    ): Notification {
        
        // Every call uses request code 0, and FLAG_ONE_SHOT lets this PendingIntent be sent only
        // once.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        // From API 26 the builder takes the channel id, because older versions have no
        // notification channels.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, notificationChannelId)
        } else {
            Notification.Builder(context)
        }
        
        builder
            .setSmallIcon(R.drawable.ic_image_logo_transparent)
            .setContentTitle(pushMessage.title)
            .setContentText(pushMessage.messageBody)
            .setAutoCancel(true)
            .setStyle(Notification.BigTextStyle().bigText(pushMessage.messageBody))
            .setContentIntent(pendingIntent)
            
        // Before API 26 priority is set on each notification; from API 26 on it comes from the
        // channel's importance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(Notification.PRIORITY_HIGH)
        }
        
        builder.setGroup(
            pushMessage.groupKey
        )
        
        return builder.build()
    }
    
    fun removeNotificationByGroup(group: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = notificationManager.activeNotifications

        for (statusBarNotification in notifications) {
            // groupKey is a string the system builds, so this is a substring check, and a short
            // group name can match other groups too.
            val contains = statusBarNotification.groupKey.contains(group)
            if (contains) {
                val id = statusBarNotification.id
                notificationManager.cancel(id)
            }
        }
    }
    
    fun removeMissedCallWorker() {
        WorkManager.getInstance(context)
            .cancelUniqueWork("appName_notification_work")
    }
    
    fun removeNotificationById(id: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }
}
