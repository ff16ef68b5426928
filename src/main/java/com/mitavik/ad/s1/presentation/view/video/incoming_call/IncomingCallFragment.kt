/*
 * Shows an incoming doctor video call, plays the default ringtone, and closes the hosting activity
 * on accept, decline, timeout or when the fragment stops. Navigation args are parsed in onCreate
 * and then reused by the analytics payloads and the accept path. Accepting stops
 * ForegroundNotificationService, removes the missed-call worker, and starts VideoActivity with a
 * deep-link URI built from the encoded args plus an extras bundle. onStart also starts a timer
 * that ends the call screen if nobody answers.
 */
package com.mitavik.ad.s1.presentation.view.video.incoming_call

import android.content.ComponentName
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.load
import com.mitavik.ad.s1.Constants
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.notify.fcm.ForegroundNotificationService
import com.mitavik.ad.s1.presentation.notify.fcm.NotificationHandler
import com.mitavik.ad.s1.presentation.view.video.vm.video_call.VideoActivity
import com.mitavik.ad.s1.util.logFirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.scope.lifecycleScope as koinScope

class IncomingCallFragment : Fragment(R.layout.fragment_incoming_call) {

    /**
     * Resolved from the Koin lifecycle scope on first access. NONE mode has no locking, so access
     * it only from the main thread.
     */
    val notificationHandler: NotificationHandler by lazy(LazyThreadSafetyMode.NONE) {
        koinScope.get<NotificationHandler>()
    }

    /**
     * Null if no context was available in onCreate, so every use is null-safe.
     */
    private var ringtone: Ringtone? = null
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var args: IncomingCallFragmentArgs

    /**
     * Analytics payload. It leaves out the access token and photo URL.
     */
    private fun getIncomingCallBundle(): Bundle {
        return Bundle().apply {
            putString("doctorName", args.doctorName)
            putInt("personId", args.personId)
            putInt("appointmentId", args.appointmentId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            args = IncomingCallFragmentArgs.fromBundle(this)
        } ?: run {
            logFirebaseAnalytics(Bundle(), "consultationIncomingCallFailed")
            args = IncomingCallFragmentArgs.fromBundle(Bundle.EMPTY)
        }

        ringtone = context?.let { context ->
            RingtoneManager.getRingtone(
                context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.title).text = args.doctorName

        val imageView = requireView().findViewById<ImageView>(R.id.image)
        val imageUrl = args.doctorPhotoUrl
        // The doctor icon shows while loading and again if the load fails.
        imageView.load(imageUrl) {
            placeholder(R.drawable.ic_m_doctor)
            error(R.drawable.ic_m_doctor)
        }

        requireView().findViewById<ImageView>(R.id.btn_accept)
            .setOnClickListener { onAcceptClick() }

        requireView().findViewById<ImageView>(R.id.btn_decline)
            .setOnClickListener { onDeclineClick() }
    }

    override fun onStart() {
        super.onStart()
        logFirebaseAnalytics(getIncomingCallBundle(), "consultationIncomingCallStarted")
        ringtone?.play()

        // Each onStart launches a new timer tied to the fragment's lifecycle, so it is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch {
            // Only the wait runs on Default. After it, execution returns to the lifecycle scope's
            // main dispatcher, which the service and activity calls need.
            withContext(Dispatchers.Default) {
                delay(Constants.INCOMING_CALL_TIMEOUT)
            }
            logFirebaseAnalytics(getIncomingCallBundle(), "consultationIncomingCallEndedByTimeout")
            stopNotification()
            activity?.finish()
        }
    }

    override fun onStop() {
        super.onStop()
        ringtone?.stop()
        // Leaving the foreground ends the call screen, so the ringtone cannot outlive the UI.
        activity?.finish()
    }

    private fun onDeclineClick() {
        stopNotification()
        logFirebaseAnalytics(getIncomingCallBundle(), "consultationIncomingCallDecline")
        ringtone?.stop()
        activity?.finish()
    }

    private fun onAcceptClick() {
        stopNotification()
        canceleMissCallNotification()
        logFirebaseAnalytics(getIncomingCallBundle(), "consultationIncomingCallPickup")
        ringtone?.stop()

        val uriTemp = "app://mitavik.ad.s1/calls/video/" +
                "${Uri.encode(args.accessToken)}/" +
                "${Uri.encode(args.doctorName)}/" +
                "${Uri.encode(args.doctorPhotoUrl)}/" +
                "${Uri.encode(args.channelSid)}"

        if (activity != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uriTemp)

            val bundle = bundleOf(
                "patientId" to args.personId,
                "appointmentId" to args.appointmentId
            )
            intent.putExtra("appointmentShared", bundle)

            context?.let { context ->
                intent.setComponent(ComponentName(context, VideoActivity::class.java))
                // The target task is cleared, so VideoActivity starts as the only activity in it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
        // Runs whether or not VideoActivity was launched.
        activity?.finish()
    }

    private fun stopNotification() {
        // Stopping a service that is not running has no effect, so this is safe to call from
        // several paths.
        context?.stopService(
            Intent(
                context,
                ForegroundNotificationService::class.java
            )
        )
    }

    private fun canceleMissCallNotification() {
        notificationHandler.removeMissedCallWorker()
    }
}
