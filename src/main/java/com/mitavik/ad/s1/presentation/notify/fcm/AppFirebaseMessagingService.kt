/*
 * Receives Firebase Cloud Messaging pushes and turns them into notifications, in-app events or an
 * incoming call screen. onMessageReceived passes Freshchat and Braze pushes to those SDKs and maps
 * every other payload to a NotificationMessage subtype, which handleMessage sends to one event
 * method per type. Chat, share and appointment events build their notification through
 * NotificationHandler. Call events go through videoCallEvent, which can post a full-screen
 * notification, open IncomingCallActivity and queue a delayed missed-call notice. Open chat and
 * video screens are found through their Koin scopes, and onNewToken stores and syncs a refreshed
 * token.
 */
package com.mitavik.ad.s1.presentation.notify.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.braze.push.BrazeFirebaseMessagingService
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mitavik.ad.s1.Constants
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.domain.models.push.PushMessage
import com.mitavik.ad.s1.domain.repository.chat.ChatRepository
import com.mitavik.ad.s1.domain.repository.share.ShareConsultationInfoRepository
import com.mitavik.ad.s1.domain.repository.user.UserRepository
import com.mitavik.ad.s1.presentation.notify.broadcast.SimpleBroadcastReceiver
import com.mitavik.ad.s1.presentation.notify.worker.NotifyWork
import com.mitavik.ad.s1.presentation.view.chat.chat.ChatFragment
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.main.mainModuleScopeId
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.presentation.view.video.incoming_call.IncomingCallActivity
import com.mitavik.ad.s1.presentation.view.video.vm.video_call.VideoActivity
import com.mitavik.ad.s1.presentation.view.video.vm.video_call.videCallScopeId
import com.mitavik.ad.s1.util.isMiUi
import com.mitavik.ad.s1.util.logFirebaseAnalytics

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.qualifier.TypeQualifier

import timber.log.Timber

class AppFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    private val notificationHandler: NotificationHandler by inject()
    private val userRepository: UserRepository by inject()
    /**
     * Unlike the lazily injected fields, this scope and the repository below are resolved when the
     * service is constructed. getOrCreateScope reuses the scope registered under
     * mainModuleScopeId, or creates one qualified by MainActivity, so the repository is reachable
     * whether or not that scope already exists.
     */
    private val shareScopeInstance = getKoin().getOrCreateScope(mainModuleScopeId, TypeQualifier(MainActivity::class))
    private val shareConsultationRepository: ShareConsultationInfoRepository =
        shareScopeInstance.get()
    private val preferencesDataSource: PreferencesDataSource by inject()

    override fun onMessageReceived(rm: RemoteMessage) {
        super.onMessageReceived(rm)
        val data = rm.data
        Timber.d(data.toString())
       // Order matters: Freshchat and Braze check the push first, so only payloads that neither
       // SDK claims reach the app's own parsing.
       when{
            //In case it is a message from Freshchat:
            Freshchat.isFreshchatNotification(rm) -> { Freshchat.handleFcmMessage(this, rm) }

            BrazeFirebaseMessagingService.isBrazePushNotification(rm)-> {
                BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this@AppFirebaseMessagingService, rm)

            }
            else->{
                // A chat push is recognised by the marker appearing among the payload's values,
                // not its keys; any other payload is classified by its event field. For example,
                // {event=appointmentShared} becomes SharePushMessage, while {event=foo} becomes
                // UnsupportedPushMessage with "Unsupported message with foo", or "...with null"
                // when event is missing.
                val notificationMessage: NotificationMessage = if (data.values.contains(KEY_CHAT_NEW_MESSAGE_TWILIO_PUSH)) {
                    NotificationMessage.ChatPushMessage(data)
                } else {
                    when (data[KEY_EVENT]) {
                        EVENT_SHARE_APPOINTMENT -> NotificationMessage.SharePushMessage(data, applicationContext)
                        EVENT_APPOINTMENT_UPDATED -> NotificationMessage.AppointmentUpdatePushMessage(data, applicationContext)
                        EVENT_INCOMING_CALL_APPOINTMENT -> NotificationMessage.IncomingCallPushMessage(data, applicationContext)
                        EVENT_EXPERT_INCOMING_CALL_APPOINTMENT -> NotificationMessage.IncomingCallPushMessage(data, applicationContext)
                        EVENT_STIGMATIZED_APPOINTMENT_UPDATED -> NotificationMessage.StigmatizedAppointmentUpdatePushMessage(data, applicationContext)
                        else -> NotificationMessage.UnsupportedPushMessage("Unsupported message with ${data["event"]}")
                    }
                }
                handleMessage(notificationMessage)
            }
        }

    }
    /**
     * Unsupported messages are only logged as an error, so nothing is shown for them.
     */
    private fun handleMessage(notificationMessage: NotificationMessage) {
        when (notificationMessage) {
            is NotificationMessage.ChatPushMessage -> newMessageEvent(notificationMessage)
            is NotificationMessage.SharePushMessage -> shareAppointmentEvent(notificationMessage)
            is NotificationMessage.AppointmentUpdatePushMessage -> updateAppointmentEvent(notificationMessage)
            is NotificationMessage.StigmatizedAppointmentUpdatePushMessage -> updateStigmatizedAppointmentEvent(notificationMessage)
            is NotificationMessage.IncomingCallPushMessage -> videoCallEvent(notificationMessage)
            is NotificationMessage.UnsupportedPushMessage -> Timber.e(notificationMessage.toPushMessage().messageBody)
        }
    }

    /**
     * Compares the message's groupKey with the current channel sid of the most recent chat screen
     * scope and of the video call scope, to decide where a tap leads and whether to post at all.
     */
    private fun newMessageEvent(notificationMessage: NotificationMessage) {
        val pushMessage = notificationMessage.toPushMessage()
        val scopeRegistry = getKoin()._scopeRegistry
        // Most recently registered chat screen scope, if any
        val scope =
            scopeRegistry.scopes.keys.lastOrNull { it.contains(ChatFragment::class.simpleName.toString(), true) }
                ?.let { scopeRegistry.scopes[it] }
        val videoScope = scopeRegistry.scopes[videCallScopeId]
        val currentChannelSid = videoScope?.get<ChatRepository>()?.getCurrentChannelSid()
        // A tap opens VideoActivity only when a video call scope exists and its chat is this
        // message's channel; otherwise it opens TutorialActivity with navKey chatScreen.
        val clazz = if (videoScope != null && currentChannelSid == pushMessage.groupKey) {
            VideoActivity::class.java
        } else {
            TutorialActivity::class.java
        }
        val intent = Intent(this, clazz)
        intent.data =  Uri.parse(notificationMessage.deepLink())
        intent.putExtra("navKey","chatScreen")
        val mNotificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId: String = "tsvb.mitavik.android_new_message"
        // Channels exist only from API 26. Re-creating an existing channel id does not change its
        // importance or sound, so these settings take effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: String = "tsvb.mitavik.android_chat_new_message"
            val importance = NotificationManager.IMPORTANCE_HIGH
            mNotificationManager.createNotificationChannel(
                NotificationChannel(channelId, name, importance).apply {
                    val audioAttributes = AudioAttributes.Builder()
                        .build()
                    setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),audioAttributes)
                }
            )
        }
        val notification = notificationHandler.createNotification(pushMessage, channelId, intent)

        // If the open chat screen already shows this channel, the method returns and posts
        // nothing. Otherwise, when the video call's chat is on this channel, the message is also
        // sent to its newMessageChannel on a GlobalScope coroutine, and the notification is still
        // posted.
        if (scope == null || scope.get<ChatRepository>().getCurrentChannelSid() != pushMessage.groupKey ) {
            if (videoScope != null && videoScope.get<ChatRepository>().getCurrentChannelSid() == pushMessage.groupKey) {
                GlobalScope.launch {
                    videoScope.get<ChatRepository>().newMessageChannel.send(pushMessage)
                }
            }
        } else {
            return
        }
        scope?.close()
        // pushMessage.id is the notification id, so a later push with the same id replaces this
        // notification.
        mNotificationManager.notify(pushMessage.id, notification)
    }

    /**
     * Posts a notification on CHANNEL_ID that opens the deep link through TutorialActivity. It
     * also broadcasts the event with its params through SimpleBroadcastReceiver and notifies the
     * share repository on the IO dispatcher.
     */
    private fun shareAppointmentEvent(notificationMessage: NotificationMessage) {
        val mNotificationManager = createChannel()
        val intent = Intent(applicationContext, TutorialActivity::class.java)
        intent.action = "android.intent.action.VIEW"
        intent.data =  Uri.parse(notificationMessage.deepLink())
        // CLEAR_TOP closes any activities above an existing TutorialActivity in the task, so that
        // instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pushMessage: PushMessage = notificationMessage.toPushMessage()
        val notification: Notification =
            notificationHandler.createNotification(
                pushMessage,
                CHANNEL_ID,
                intent
            )
        // The hard cast holds because handleMessage routes only SharePushMessage here; any other
        // type would throw ClassCastException.
        val params = (notificationMessage as NotificationMessage.SharePushMessage).params()
        SimpleBroadcastReceiver.sendEvent(
            applicationContext,
            EVENT_SHARE_APPOINTMENT,
            params
        )
        // Not awaited: posting the notification does not wait for the repository call.
        GlobalScope.launch(Dispatchers.IO) {
            shareConsultationRepository.notifyNewMessage(pushMessage.id)
        }
        mNotificationManager.notify(pushMessage.id, notification)
    }

    private fun updateAppointmentEvent(notificationMessage: NotificationMessage) {
        val mNotificationManager = createChannel()
        val intent = Intent(applicationContext, TutorialActivity::class.java)
        intent.action = "android.intent.action.VIEW"
        intent.data =  Uri.parse(notificationMessage.deepLink())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pushMessage: PushMessage = notificationMessage.toPushMessage()
        val notification: Notification =
            notificationHandler.createNotification(
                pushMessage,
                CHANNEL_ID,
                intent
            )
        // The safe cast makes any other message type count as "no badge" instead of throwing. The
        // repository is told only when showNotificationBadge returns true.
        val appointmentUpdate = (notificationMessage as? NotificationMessage.AppointmentUpdatePushMessage)
        if(appointmentUpdate?.showNotificationBadge() == true) {
            GlobalScope.launch(Dispatchers.IO) {
                shareConsultationRepository.notifyNewMessage(pushMessage.id)
            }
        }
        mNotificationManager.notify(pushMessage.id, notification)
    }

    /**
     * Same flow as updateAppointmentEvent, but without the badge check or repository call.
     */
    private fun updateStigmatizedAppointmentEvent(notificationMessage: NotificationMessage) {
        val mNotificationManager = createChannel()
        val intent = Intent(applicationContext, TutorialActivity::class.java)
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(notificationMessage.deepLink())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pushMessage: PushMessage = notificationMessage.toPushMessage()
        val notification: Notification =
            notificationHandler.createNotification(pushMessage, CHANNEL_ID, intent)
        mNotificationManager.notify(pushMessage.id, notification)
    }

    /**
     * Ensures the shared CHANNEL_ID channel exists on API 26+, named after the app, with high
     * importance, lights and vibration. Returns the manager used for posting.
     */
    private fun createChannel(): NotificationManager {
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            mNotificationManager.createNotificationChannel(mChannel)
        }
        return mNotificationManager
    }

    /**
     * The call-screen intent carries the message params under the EVENT_SHARE_APPOINTMENT key and
     * names IncomingCallActivity explicitly.
     */
    private fun videoCallEvent(notificationMessage: NotificationMessage) {
        val pushMessage = notificationMessage.toPushMessage()

        val id = pushMessage.id
        val urgentId = preferencesDataSource.getIntFromPreferences("urgent_id")

        // A stored urgent_id equal to this push's id is cleared; a different or missing value is
        // left as it is.
        if (urgentId != null && id == urgentId) {
            preferencesDataSource.clearPreferenceValue("urgent_id")
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(notificationMessage.deepLink())
        intent.putExtra(
            EVENT_SHARE_APPOINTMENT,
            (notificationMessage as NotificationMessage.IncomingCallPushMessage).params()
        )
        intent.component =
            ComponentName(applicationContext, IncomingCallActivity::class.java)
        intent.setPackage("tsvb.mitavik.android")
        val isOreoOrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        // Below API 26 no call notification is posted, so only the direct activity start below can
        // show the call.
        if(isOreoOrLater){
            showIncomingCallNotification(pushMessage,intent)
        }
        // On API 29+ a background activity start is attempted only with the overlay permission;
        // below that it is always attempted. When refused, the event is logged to analytics as
        // disallowedBySystem, with the message body as doctorName.
        if (isCanShowIncomingCallScreen()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
            // On API 28 and below, the service leaves the foreground state and removes its
            // notification, except when isMiUi is true.
            if(Build.VERSION.SDK_INT < 29){
                if(!applicationContext.isMiUi())
                    stopForeground(true)
            }
        } else {
            logFirebaseAnalytics(
                notificationMessage.params().apply {
                    putString("doctorName", pushMessage.messageBody)
                },
                "disallowedBySystem"
            )
        }
        // Runs whether or not the call screen was shown, so every call push schedules a
        // missed-call notice.
        scheduleMissCallNotification(pushMessage.messageBody)
    }


    /**
     * Queues NotifyWork to run 60 seconds later with the missed-call title and body. The work is
     * unique under appName_notification_work with REPLACE, so a second call within that minute
     * replaces the pending request and restarts the delay.
     */
    private fun scheduleMissCallNotification(body: String) {
        val title = applicationContext.getString(
                R.string.s_missed_call,
        applicationContext.getString(R.string.app_name))
        val data: Data = Data.Builder()
            .putInt("appName_notification_id", 0)
            .putString("msgTitle", title)
            .putString("msgBody", body)
            .build()
        val myWorkRequest =
            OneTimeWorkRequest.Builder(NotifyWork::class.java)
                .setInitialDelay(60, TimeUnit.SECONDS)
                .setInputData(data)
                .build()
        val workManager: WorkManager = WorkManager.getInstance(applicationContext)
        workManager.beginUniqueWork(
            "appName_notification_work",
            ExistingWorkPolicy.REPLACE,
            myWorkRequest
        )
            .enqueue()


    }

    private fun isCanShowIncomingCallScreen(): Boolean {
       return   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            Settings.canDrawOverlays(applicationContext)
        else true

    }

    /**
     * The incoming call channel is created only when missing, because the app cannot change an
     * existing channel's sound or vibration.
     */
    private fun showIncomingCallNotification(pushMessage:PushMessage, intent: Intent){

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val audioAttributes = AudioAttributes.Builder()
            .setContentType( AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build()

        if (notificationManager.getNotificationChannel("tsvb.mitavik.android_incoming_call") == null ) {
            val incomingCallChannel = NotificationChannel("tsvb.mitavik.android_incoming_call", "tsvb.mitavik.android_incoming_call_channel", NotificationManager.IMPORTANCE_HIGH)
            incomingCallChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),audioAttributes)
            incomingCallChannel.enableLights(true)
            // Starts at once, vibrates 1000 ms, pauses 500 ms, then vibrates another 1000 ms.
            incomingCallChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            incomingCallChannel.enableVibration(true)
            notificationManager.createNotificationChannel(incomingCallChannel)
        }

        val builder = NotificationCompat.Builder(this, "tsvb.mitavik.android_incoming_call")

        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is kept
        // and its extras are replaced with this call's.
        val pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT)
        intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


        builder.apply {
            setSmallIcon(pushMessage.smallIcon)
            setContentTitle(pushMessage.title)
            setContentText(pushMessage.messageBody)
            // The notification removes itself after Constants.INCOMING_CALL_TIMEOUT.
            setTimeoutAfter(Constants.INCOMING_CALL_TIMEOUT)

            setPriority(NotificationCompat.PRIORITY_MAX)

            setCategory(NotificationCompat.CATEGORY_CALL)

            // On API 29+ the full-screen intent can open the call screen directly; below that the
            // notification opens it only on tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setFullScreenIntent(pendingIntent,true)
            }else{
                setContentIntent(pendingIntent)
            }

            setCategory(NotificationCompat.CATEGORY_ALARM)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setOngoing(true)
            setAutoCancel(true)
            setOngoing(true)

        }
        val notification = builder.build()
       val isMiUi = applicationContext.isMiUi()
        // With isMiUi true, the notification is posted directly under INCOMMING_CODE. Otherwise it
        // is passed as the "notification" extra to ForegroundNotificationService, which is started
        // with startForegroundService.
        if (isMiUi) {
            notificationManager.notify(INCOMMING_CODE, notification)

        } else {
            val serviceIntent = Intent(this, ForegroundNotificationService::class.java)
            serviceIntent.putExtra("notification", notification)
            ContextCompat.startForegroundService(this, serviceIntent)
        }

    }

    /**
     * Marks the token as not yet sent before storing it, then syncs it on a GlobalScope coroutine
     * that this callback does not wait for.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        preferencesDataSource.saveBooleanToPreferences("fcm_token_was_sent", false)
        preferencesDataSource.saveStringToPreferences("fcm_token", token)
        GlobalScope.launch { userRepository.syncFirebaseToken() }
    }

    companion object {
        private const val KEY_CHAT_NEW_MESSAGE_TWILIO_PUSH = "twilio.channel.new_message"
        private const val KEY_EVENT = "event"
        private const val KEY_IS_CHILD = "isChild"
        private const val CHANNEL_ID = "s1"
        /**
         * Integer.MAX_VALUE - 10 = 2147483637, the fixed id of the incoming call notification
         * posted when isMiUi is true.
         */
        val INCOMMING_CODE = Integer.MAX_VALUE - 10
        const val EVENT_SHARE_APPOINTMENT = "appointmentShared"
        const val EVENT_APPOINTMENT_UPDATED = "appointmentUpdated"
        const val EVENT_INCOMING_CALL_APPOINTMENT  = "appointmentIncomingVideoCall"
        const val EVENT_EXPERT_INCOMING_CALL_APPOINTMENT  = "expertIncomingVideoCall"
        const val EVENT_STIGMATIZED_APPOINTMENT_UPDATED = "requestEvaluationUpdated"
    }

}
