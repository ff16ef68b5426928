package com.mitavik.ad.s1.presentation.base

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.WindowManager

open class BaseWakeUpActivity : BaseAppCompatActivity() {
    private var wakeLock: PowerManager.WakeLock? = null
    private val POWER_UP_TAG = "mitavik:POWER_UP_TAG"
    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        // API 27 and higher use the activity methods. Older versions need the equivalent window
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { // android-O_MR1
            this.setShowWhenLocked(true)
            this.setTurnScreenOn(true)
            (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        // USED TO DISMISS for older than O_MR1
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        // SHOW ON LOCK SCREEN for older than O_MR1
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        }
        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is acquired.
        wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        or PowerManager.ACQUIRE_CAUSES_WAKEUP, POWER_UP_TAG
            )
        // Acquired with no timeout, so the lock is held until onStop releases it.
        wakeLock!!.acquire()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (wakeLock?.isHeld == false) wakeLock!!.acquire()
    }

    override fun onStop() {
        if (wakeLock?.isHeld == true) wakeLock!!.release()
        super.onStop()
    }

    override fun onDestroy() {
        // Skipped if the lock was never created or is not held.
        if (wakeLock?.isHeld == true) wakeLock!!.release()
        super.onDestroy()
    }

}
