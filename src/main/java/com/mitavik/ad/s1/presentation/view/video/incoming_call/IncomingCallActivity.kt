/*
 * Incoming-call screen built on BaseWakeUpActivity. On creation it inflates its layout and logs an
 * analytics event when no user is logged in. On Android 10 and later, or on MIUI devices, it also
 * cancels the notification whose id is AppFirebaseMessagingService.INCOMMING_CODE.
 */
package com.mitavik.ad.s1.presentation.view.video.incoming_call

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseWakeUpActivity
import com.mitavik.ad.s1.presentation.notify.fcm.AppFirebaseMessagingService
import com.mitavik.ad.s1.util.isMiUi
import com.mitavik.ad.s1.util.logFirebaseAnalytics
import org.koin.androidx.scope.lifecycleScope
import kotlin.LazyThreadSafetyMode

class IncomingCallActivity : BaseWakeUpActivity() {
    private val scope = lifecycleScope

    /**
     * Resolved from the Koin lifecycle scope on first access; NONE skips locking, because it is
     * read only from onCreate on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<IncomingCallViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)

        if (!viewModel.isUserLoggedIn()) {
            logFirebaseAnalytics(Bundle(), "notAuthentificated")
        }

        // SDK_INT 29 is Android 10.
        if (Build.VERSION.SDK_INT >= 29 || isMiUi(this)){
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(AppFirebaseMessagingService.INCOMMING_CODE)
        }
    }
}
