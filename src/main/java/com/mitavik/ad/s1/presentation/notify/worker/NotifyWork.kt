/*
 * A WorkManager worker that turns its input data into one high-priority notification. doWork reads
 * the notification id, title and body from inputData and hands them to sendNotification, which
 * posts the notification and returns. Tapping the notification opens TutorialActivity in a fresh
 * task, carrying the same id. On Android 8.0 and later the channel is registered before every
 * post. The companion keys are the contract between whoever enqueues this work and the worker.
 */
package com.mitavik.ad.s1.presentation.notify.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.notify.fcm.NotificationHandler
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import org.koin.core.KoinComponent
import org.koin.core.inject

class NotifyWork(context: Context, workerParams: WorkerParameters) : Worker(context,
    workerParams), KoinComponent {

    companion object {
        //work vars
        const val NOTIFICATION_WORK = "appName_notification_work"
        const val NOTIFICATION_ID = "appName_notification_id"
        const val MISSED_TITLE = "msgTitle"
        const val MISSED_BODY = "msgBody"
        const val KEY_GROUP_MISSED_CALL = "missedCall"

        const val NOTIFICATION_NAME = "appName"
        const val NOTIFICATION_CHANNEL = "appName_channel_01"
    }

    /**
     * Resolved lazily by Koin on first access, so Koin must already hold a NotificationHandler
     * definition when this property is read.
     */
    private val notificationHandler by inject<NotificationHandler>()
    override fun doWork(): Result {
        // Do the work here--in this case, display the notification
        val notifyId = inputData.getInt(NOTIFICATION_ID, 0)
        val msgTitle = inputData.getString(MISSED_TITLE) ?: ""
        val msgBody = inputData.getString(MISSED_BODY) ?: ""
        // Runs synchronously on the worker's background thread, and success is reported whatever
        // the notification outcome.
        sendNotification(msgTitle, msgBody, notifyId)
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

    private fun sendNotification(msgTitle: String, msgBody: String, notifyId: Int) {
        var bodyMessage = msgBody
        // A three-word body is shown as its middle word only
        val msgBodyLists = msgBody.split(' ')
        // Only an exact count of three counts: "a b c" shows "b", while two or four words are
        // shown whole; split(' ') keeps empty parts, so "a  b" already has three.
        if (msgBodyLists.size == 3)
            bodyMessage = msgBodyLists[1]

        val resultIntent: Intent?
        val pendingIntent: PendingIntent
        val notificationBuilder: NotificationCompat.Builder

        resultIntent = Intent(applicationContext, TutorialActivity::class.java)
        // NEW_TASK is required when starting an activity from a non-activity context, and
        // CLEAR_TASK makes TutorialActivity the task's only activity.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Lets the opened activity know which notification launched it.
        resultIntent.putExtra(NOTIFICATION_ID, notifyId)

        pendingIntent = PendingIntent.getActivity(
            applicationContext, 0, resultIntent, 0
        )
        notificationBuilder =
            NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.ic_image_logo_transparent)
                .setContentTitle(msgTitle)
                .setContentText(bodyMessage)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        // This priority decides heads-up display only below Android 8.0; from 8.0 on, the channel
        // importance decides it.
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX

        /*
        * For devices running Android 8.0 or later,
        * a NotificationChannel is used as well
        * */
        // get default sound
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL)

            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val audioAttributes: AudioAttributes = AudioAttributes
                .Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL,
                NOTIFICATION_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // Durations alternate off and on in milliseconds, starting with a 100 ms pause.
            notificationChannel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            // setting sound
            notificationChannel.setSound(defaultSoundUri, audioAttributes)

            // Creating a channel whose id already exists changes none of its sound, light or
            // vibration settings, so edits above reach existing installs only under a new channel
            // id.
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Posting again with an id that is already shown replaces that notification.
        notificationManager.notify(
            notifyId /* ID of notification */,
            notificationBuilder.build()
        )
    }
}
