/*
 * Schedules and cancels a one-shot exact alarm that broadcasts to HealthReceiver two hours ahead.
 * Both methods build an equal PendingIntent (same receiver, request code 0), so stop cancels what
 * start registered, even from another instance. The schedule repeats only because the receiver
 * calls startScheduleWork each time it fires.
 */
package com.mitavik.ad.s1.presentation.fit

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.mitavik.ad.s1.presentation.fit.worker.HealthReceiver
import java.util.concurrent.TimeUnit

class HealthWorkDataSourceImpl(private val context: Context) : HealthWorkDataSource {
    private var alarmMgr: AlarmManager? = null
    private lateinit var alarmIntent: PendingIntent

    override fun startScheduleWork() {
        alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmIntent = Intent(context, HealthReceiver::class.java).let { intent ->
            PendingIntent.getBroadcast(context, 0, intent, 0)
        }
        alarmMgr?.apply {
            // Cancelling first means repeated start calls leave a single pending alarm rather than
            // stacking.
            cancel(alarmIntent)
        }
        // Fire the receiver again two hours from now
        alarmMgr?.setExactAndAllowWhileIdle(
            AlarmManager.RTC,
            System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2),
            alarmIntent
        )
    }

    /**
     * Rebuilds the PendingIntent instead of reading the lateinit field, so calling stop before
     * start on this instance does not throw.
     */
    override fun stopScheduleWork() {
        alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmIntent = Intent(context, HealthReceiver::class.java).let { intent ->
            PendingIntent.getBroadcast(context, 0, intent, 0)
        }
        alarmMgr?.apply {
            cancel(alarmIntent)
        }
    }
}
