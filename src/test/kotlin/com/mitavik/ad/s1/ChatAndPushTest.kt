/*
 * Checks chat, push notifications, incoming video calls and push-token registration under
 * Robolectric, with a fresh backend per test and ChatService and Video reset after each. loggedIn
 * writes a token straight into the app's preferences, conversation fills chat channels from the
 * doctor's side, and push hands data maps to the app's messaging service, so each test starts from
 * a known state without going through sign-up. Robolectric only records the activities the app
 * starts, so tests read them from nextStartedActivity and build them themselves; queued
 * WorkManager work is likewise built and run by hand through queuedWork.
 */
package com.mitavik.ad.s1

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.hardware.Camera
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.work.BackoffPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import java.util.concurrent.Executors
import androidx.work.WorkManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.mitavik.ad.s1.presentation.notify.fcm.AppFirebaseMessagingService
import com.mitavik.ad.s1.presentation.notify.fcm.ForegroundNotificationService
import com.mitavik.ad.s1.presentation.view.chat.ChatActivity
import com.mitavik.ad.s1.presentation.view.video.incoming_call.IncomingCallActivity
import com.mitavik.ad.s1.presentation.view.video.vm.video_call.VideoActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.backend.BackendStandIn
import com.mitavik.backend.chatIdentity
import com.twilio.chat.ChatService
import com.twilio.video.Room
import com.twilio.video.Video
import com.twilio.video.VideoView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ChatAndPushTest {

    /**
     * Starting the backend in a field initialiser gives each test its own, since JUnit makes a new
     * instance per test; stop ends it again.
     */
    private val backend: BackendStandIn = AppHost.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // ChatService and Video are reset before the backend stops, so no channel or room carries
        // into the next test.
        ChatService.reset()
        Video.reset()
        AppHost.stop(backend)
    }

    /** A patient who logged in earlier (Saudi numbers need no SMS code); returns the chat identity. */
    private fun loggedIn(phone: String = "966500000001"): String {
        // The login goes straight to the backend's mobile endpoint as a form POST, without any app
        // screen.
        val connection = URL(backend.url + "api/v1/auth/mobile").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("phone=$phone".toByteArray()) }
        // The token is read from the authorization field of the JSON reply.
        val token = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["authorization"].asString
        // commit writes synchronously, so the token and the authenticated and
        // hasUserSelectedCountry flags are stored before any activity is built.
        app.getSharedPreferences(BuildConfig.SHARED_PREF, 0).edit().putString("access_token", token)
            .putBoolean("authenticated", true).putBoolean("hasUserSelectedCountry", true).commit()
        return chatIdentity(phone)
    }

    /** The doctor's side: a channel with the patient and a doctor, and the doctor's messages. */
    private fun conversation(sid: String, patient: String, doctor: String, vararg messages: String) {
        // The channel's attributes carry a patient name, and the doctor's user attributes carry a
        // gender.
        ChatService.createChannel(sid, JSONObject().put("patient_name", "Ali Hassan"))
        ChatService.addMember(sid, patient)
        ChatService.addMember(sid, doctor)
        ChatService.setUser(doctor, doctor, JSONObject().put("gender", "female"))
        // Messages are posted in order, so the last one given is the channel's last message, the
        // one the list shows.
        messages.forEach { ChatService.postMessage(sid, doctor, it, JSONObject()) }
    }

    private fun mainActivity(): MainActivity {
        val launcher = Robolectric.buildActivity(
            TutorialActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        // The launcher's started activity is only recorded, so the test waits for that intent to
        // name MainActivity and then builds MainActivity itself.
        AppHost.await { shadowOf(launcher).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The launcher, then Health's messages row: the conversation list. */
    private fun chatList(): Pair<MainActivity, RecyclerView> {
        val main = mainActivity()
        main.findViewById<BottomNavigationView>(R.id.nav_bottom_bar).selectedItemId = R.id.nav_graph_health
        AppHost.await { main.findViewById<View>(R.id.messageContainer)?.isShown == true }
        main.findViewById<View>(R.id.messageContainer).performClick()
        // Elvis binds tighter than >, so a missing list counts as 0 rows and the wait goes on.
        AppHost.await { main.findViewById<RecyclerView>(R.id.recycler)?.childCount ?: 0 > 0 }
        return main to main.findViewById(R.id.recycler)
    }

    /**
     * Reads, in row order, the text of the view with that id in each laid-out row.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun chatListShowsTheConversationsWithTheirLastMessageAndSearches() {
        val me = loggedIn()
        conversation("CH1", me, "Dr. Sara", "How are you feeling?", "Take the pills twice a day")
        conversation("CH2", me, "Dr. Omar", "See you tomorrow")
        val (main, list) = chatList()
        // Two channels give two rows; titles are the doctors' names and the message column shows
        // each channel's last message.
        AppHost.await { list.childCount == 2 }
        assertTrue(backend.requests.contains("GET /api/v1/chats/access"))
        assertEquals(setOf("Dr. Sara", "Dr. Omar"), list.texts(R.id.title).toSet())
        assertEquals(setOf("Take the pills twice a day", "See you tomorrow"), list.texts(R.id.message).toSet())
        // Lowercase search text must still leave just the matching row.
        main.findViewById<TextView>(R.id.search).text = "omar"
        AppHost.await { list.childCount == 1 }
        assertEquals(listOf("Dr. Omar"), list.texts(R.id.title))
    }

    /**
     * Picks the one row whose texts include text; single fails if no row or several rows match.
     */
    private fun RecyclerView.row(text: String) = (0 until childCount).map { getChildAt(it) }.single { text in texts(it) }

    @Test
    fun aPdfAttachedInTheConversationIsSentAndTheDoctorsFileDownloads() {
        val me = loggedIn()
        conversation("CH1", me, "Dr. Sara", "Please send your report")
        // The doctor's file is posted as media with its bytes, which the download below must write
        // into the app's cache.
        ChatService.postMedia("CH1", "Dr. Sara", "lab.pdf", "application/pdf", "%PDF lab results".toByteArray())
        val (main, list) = chatList()
        list.getChildAt(0).performClick()
        AppHost.await { main.findViewById<RecyclerView>(R.id.recycler)?.let { "lab.pdf" in texts(it) } == true }
        val chat = main.findViewById<RecyclerView>(R.id.recycler)
        // the doctor's file: download, then open it
        chat.row("lab.pdf").findViewById<View>(R.id.ic_download).performClick()
        AppHost.await { chat.row("lab.pdf").findViewById<View>(R.id.ic_file).isShown }
        chat.row("lab.pdf").findViewById<View>(R.id.ic_file).performClick()
        // The file is opened by a view intent whose last path segment names the downloaded file in
        // the cache's chat_files folder.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", open.action to open.type)
        assertEquals("%PDF lab results", File(app.cacheDir, "chat_files/" + open.data!!.lastPathSegment).readText())
        // the user lets the app use the camera and storage, picks "Document" and the picker answers with a PDF
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT to "application/pdf", picker.intent.action to picker.intent.type)
        // The picked file is written under chat_files so the app's FileProvider can give a content
        // URI for it.
        val report = File(app.cacheDir, "chat_files/report.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF my report") }
        val uri = FileProvider.getUriForFile(app, "tsvb.mitavik.android.fileprovider", report)
        // Robolectric's file descriptors need java.io open to reflection: the picked file's bytes are handed over as a stream
        shadowOf(app.contentResolver).registerInputStream(uri, report.inputStream())
        // receiveResult hands the picker's answer to the activity as an activity result.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals("report.pdf", main.findViewById<TextView>(R.id.file_name).text.toString())
        main.findViewById<View>(R.id.btn_send_message).performClick()
        AppHost.await { ChatService.messages("CH1").any { it.author == me && it.hasMedia() } }
        val sent = ChatService.messages("CH1").single { it.author == me && it.hasMedia() }.media
        // The sent media must carry the picked file's name and exactly its byte length.
        assertEquals("report.pdf" to report.length(), sent.fileName to sent.size)
    }

    /** Hands a push to the app's messaging service, as Firebase does on the device. */
    private fun push(vararg data: Pair<String, String>) {
        // A new service instance is created for each push.
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        // Idling runs whatever the service posted to the main looper before the test looks at
        // notifications.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * All notifications the app has posted in this test.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Collects the text of every TextView beneath view, depth-first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aChatPushOpensTheConversationWhereMessagesGoBothWays() {
        val me = loggedIn()
        conversation("CH1", me, "Dr. Sara", "How are you feeling?")
        push("twi_message_type" to "twilio.channel.new_message", "channel_sid" to "CH1", "author" to "Dr. Sara",
            "twi_body" to "How are you feeling?", "message_id" to "IM1")
        // The notification's content intent is unwrapped to the intent it would start; the user's
        // tap is played by launching that intent.
        val tap = shadowOf(notifications().single().contentIntent).savedIntent
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, tap).setup().get()
        // Each poll copies the started activity's component and data into tap, keeping tap's
        // extras, so ChatActivity is built from what the notification carried.
        AppHost.await { shadowOf(tutorial).nextStartedActivity?.also { tap.component = it.component; tap.data = it.data }?.component?.className == ChatActivity::class.java.name }
        val chat = Robolectric.buildActivity(ChatActivity::class.java, tap).setup().get()
        AppHost.await { chat.findViewById<RecyclerView>(R.id.recycler)?.let { "How are you feeling?" in texts(it) } == true }

        chat.findViewById<TextView>(R.id.message).text = "Better, thank you"
        chat.findViewById<View>(R.id.btn_send_message).performClick()
        // The sent message must reach the channel with the patient's identity as author.
        AppHost.await { ChatService.messages("CH1").any { it.author == me && it.messageBody == "Better, thank you" } }
        ChatService.postMessage("CH1", "Dr. Sara", "Keep resting", JSONObject())
        // A message posted on the channel afterwards must appear without reopening the screen.
        AppHost.await { "Keep resting" in texts(chat.findViewById(R.id.recycler)) }
    }

    @Test
    fun anAppointmentPushIsNotifiedAndOpensItsDetails() {
        loggedIn()
        // The first push uses appointment_id 42; its notification's link ends in the details path
        // with 42, and its broadcast carries 42 as an Int.
        push("event" to "appointmentShared", "appointment_id" to "42", "patientId" to "7")
        // The second push's message is a JSON string whose title becomes the notification's text.
        push("event" to "appointmentUpdated", "appointment_id" to "43", "message" to "{\"title\":\"Your consultation moved\"}")
        val links = notifications().map { shadowOf(it.contentIntent).savedIntent.data.toString() }
        // take(1) checks only the first notification's link.
        assertEquals(listOf("app://mitavik.ad.s1/consultations/details/false/42"), links.take(1))
        assertTrue(notifications().any { it.extras.getString("android.text") == "Your consultation moved" })
        val broadcast = shadowOf(app).broadcastIntents.single { it.action == "appointmentShared" }
        assertEquals(42, broadcast.getIntExtra("appointmentId", 0))
    }

    private fun incomingCall(photo: String = "sara.png"): IncomingCallActivity {
        loggedIn()
        // Set before the push, so the call arrives on a locked device where the app may draw over
        // other apps.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        push("event" to "appointmentIncomingVideoCall", "appointmentId" to "42", "patientId" to "7", "patientPersonId" to "7",
            "doctorName" to "Dr. Sara", "doctorPhotoUrl" to photo, "chatChannelSid" to "CH1", "patientTwilioVideoToken" to "video-token")
        val ring = shadowOf(app).nextStartedActivity
        assertEquals(IncomingCallActivity::class.java.name, ring.component!!.className)
        // generateSequence drains the recorded service starts until null, so every recorded start
        // is consumed, not just the first.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == ForegroundNotificationService::class.java.name })
        val first = Robolectric.buildActivity(IncomingCallActivity::class.java, ring).setup().get()
        // A deep link that comes in a new task is started again by the navigation library, in a cleared task
        assertTrue(first.isFinishing)
        // The second IncomingCallActivity is built from the intent the first one started, and it
        // is the one returned.
        return Robolectric.buildActivity(IncomingCallActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The queued work and its worker, made as WorkManager makes it when the device's job scheduler starts the work. */
    private fun queuedWork(id: UUID): Pair<WorkSpec, ListenableWorker> {
        // Returns the stored spec with a worker built by the configured factory from it.
        val workManager = WorkManagerImpl.getInstance(app)
        // Room refuses queries on the main thread by default, and the test runs on it, so the spec
        // is read on a one-off executor and awaited with get.
        val spec = Executors.newSingleThreadExecutor().submit<WorkSpec> { workManager.workDatabase.workSpecDao().getWorkSpec(id.toString()) }.get()
        val factory = workManager.configuration.workerFactory
        // createWorkerWithDefaultFallback can return null when no worker is made, and !! then
        // fails the test.
        return spec to factory.createWorkerWithDefaultFallback(app, spec.workerClassName, WorkerParameters(id, spec.input, emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, workManager.configuration.executor, workManager.workTaskExecutor, factory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)))!!
    }

    /**
     * The unique work name must hold exactly one work item; single fails otherwise.
     */
    private fun missedCallWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("appName_notification_work").get().single().state

    @Test
    fun acceptingAnIncomingCallOpensTheVideoCallAndDropsTheMissedCallNotice() {
        val ringing = incomingCall()
        assertEquals("Dr. Sara", ringing.findViewById<TextView>(R.id.title).text.toString())
        // ENQUEUED before accepting means the missed-call notice is already scheduled while the
        // call rings.
        assertEquals(WorkInfo.State.ENQUEUED, missedCallWork())
        ringing.findViewById<View>(R.id.btn_accept).performClick()
        val video = shadowOf(app).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        // The video intent's path carries the token, the doctor name with its space escaped, the
        // photo and the channel sid.
        assertEquals("app://mitavik.ad.s1/calls/video/video-token/Dr.%20Sara/sara.png/CH1", video.data.toString())
        assertEquals(42, video.getBundleExtra("appointmentShared")!!.getInt("appointmentId"))
        // Accepting also stops the foreground service started while ringing.
        assertEquals(ForegroundNotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(ringing.isFinishing)
        // Accepting cancels the pending missed-call work.
        AppHost.await { missedCallWork() == WorkInfo.State.CANCELLED }
    }

    @Test
    fun aCallWhosePhotoAddressHasSlashesRingsAndHandsThatAddressToTheVideoCall() {
        incomingCall("https://mitavik.example/p/sara.png").findViewById<View>(R.id.btn_accept).performClick()
        // pathSegments decodes each segment, so index 4, the photo after calls, video, token and
        // name, returns the whole address with its slashes; that only works if the slashes were
        // escaped into one segment.
        assertEquals("https://mitavik.example/p/sara.png", shadowOf(app).nextStartedActivity.data!!.pathSegments[4])
    }

    @Test
    fun anUnansweredCallStopsRingingAfterAMinute() {
        val ringing = incomingCall()
        // the screen waits a minute of real time on a background dispatcher
        Thread.sleep(58_000)
        // After 58 s and an idle the screen must still be open; the await then gives it the rest
        // of the minute to close.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ringing.isFinishing)
        AppHost.await { ringing.isFinishing }
        assertEquals(ForegroundNotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun afterTheVideoCallTheCompleteScreenGoesBackHome() {
        val ringing = incomingCall()
        ringing.findViewById<View>(R.id.btn_accept).performClick()
        // the device has a front camera; camera and microphone stay unanswered, so no room is joined
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val video = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("Dr. Sara", video.findViewById<TextView>(R.id.text_dr_name).text.toString())
        // without the camera, the dialog's "Go to settings" opens the app's settings page
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings intent is recorded only after the main looper runs the work the click
        // posted.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        video.findViewById<View>(R.id.btn_end_call).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the call ends, home must start the launcher activity and finish the video screen.
        video.findViewById<View>(R.id.btn_home).performClick()
        val home = shadowOf(app).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, home.component!!.className)
        assertTrue(video.isFinishing)
        val launcher = Robolectric.buildActivity(TutorialActivity::class.java, home).setup().get()
        // The launcher built from that intent goes on to MainActivity.
        AppHost.await { shadowOf(launcher).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun anAcceptedCallJoinsTheRoomSeesTheDoctorAndEndsWhenTheDoctorLeaves() {
        conversation("CH1", chatIdentity("966500000001"), "Dr. Sara")
        incomingCall().findViewById<View>(R.id.btn_accept).performClick()
        // the device has a front camera and the user lets the app use it and the microphone
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val video = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The room is looked up by the token the push carried, so it is the one the app joins.
        val room = Video.room("video-token")
        AppHost.await { room.state == Room.State.CONNECTED }
        val me = room.localParticipant
        // Both local tracks start enabled once camera and microphone are granted.
        assertTrue(me.localVideoTracks.single().isEnabled && me.localAudioTracks.single().isEnabled)
        // the doctor joins and turns the camera on: the app shows it and counts the call's time
        val doctor = room.join("Dr. Sara")
        val camera = doctor.publishVideoTrack("camera")
        // The doctor's camera track must be rendered into the primary video view.
        AppHost.await { video.findViewById<VideoView>(R.id.primary_video_view) in camera.renderers }
        // The call time reads 00:00 at first.
        assertEquals("00:00", video.findViewById<TextView>(R.id.call_duration).text.toString())
        // The mic button disables the local audio track rather than removing it, since single
        // still finds exactly one track.
        video.findViewById<View>(R.id.btn_switch_mic).performClick()
        assertFalse(me.localAudioTracks.single().isEnabled)
        // The doctor leaving must end the call, disconnect the room and show the home button.
        room.leave(doctor)
        AppHost.await { video.findViewById<View>(R.id.btn_home)?.isShown == true }
        assertEquals(Room.State.DISCONNECTED, room.state)
        // the call gives back the audio focus it took, so other apps' sound goes on
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        AppHost.await { audio.lastAbandonedAudioFocusRequest != null }
        // The abandoned focus request must be the same request the app took for the call.
        assertEquals(audio.lastAudioFocusRequest.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
    }

    @Test
    fun aDoctorAlreadyInTheRoomIsSeenOnceTheCallConnects() {
        conversation("CH1", chatIdentity("966500000001"), "Dr. Sara")
        // The doctor joins and publishes before the patient accepts, so the app must pick up a
        // track already in the room when it connects.
        val camera = Video.room("video-token").join("Dr. Sara").publishVideoTrack("camera")
        incomingCall().findViewById<View>(R.id.btn_accept).performClick()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val video = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppHost.await { video.findViewById<VideoView>(R.id.primary_video_view) in camera.renderers }
    }

    @Test
    fun aDeclinedCallLeavesAMissedCallNoticeDueAMinuteAfterThePush() {
        val ringing = incomingCall()
        // Declining finishes the ringing screen but leaves the missed-call work queued.
        ringing.findViewById<View>(R.id.btn_decline).performClick()
        assertTrue(ringing.isFinishing)
        AppHost.await { missedCallWork() == WorkInfo.State.ENQUEUED }
        // Robolectric runs no scheduled job: the test runs the queued work as the device's job scheduler would
        val (spec, worker) = queuedWork(WorkManager.getInstance(app).getWorkInfosForUniqueWork("appName_notification_work").get().single().id)
        // The 60 000 ms initial delay is what makes the notice due a minute after the push.
        assertEquals(60_000L, spec.initialDelay)
        // doWork runs synchronously on the test thread; the notice under the missed-call title
        // must then have the doctor's name as its text.
        assertEquals(ListenableWorker.Result.success(), (worker as Worker).doWork())
        val title = app.getString(R.string.s_missed_call, app.getString(R.string.app_name))
        assertEquals("Dr. Sara", notifications().single { it.extras.getString("android.title") == title }.extras.getString("android.text"))
    }

    /** Play services hands the app a push token and Firebase tells the app's messaging service of it. */
    private fun newPushToken(): String {
        // The instance-id task completes asynchronously; the test waits for it, then calls
        // onNewToken itself on a new service.
        val instance = FirebaseInstanceId.getInstance().instanceId
        AppHost.await { instance.isComplete }
        return instance.result!!.token.also {
            Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onNewToken(it)
        }
    }

    /**
     * Reads the flag the app sets after a registration; it stays false until the backend has
     * accepted the token.
     */
    private fun tokenWasSent() = app.getSharedPreferences(BuildConfig.SHARED_PREF, 0).getBoolean("fcm_token_was_sent", false)

    @Test
    fun aNewPushTokenIsRegisteredWithTheBackendAndMarkedSent() {
        loggedIn()
        val token = newPushToken()
        AppHost.await { tokenWasSent() }
        // The backend user must hold exactly this token as its only device.
        assertEquals(listOf(token), backend.users.getValue("966500000001").devices)
    }

    @Test
    fun aRefusedPushTokenIsSentAgainByTheRetryWorkOnceTheBackendTakesIt() {
        loggedIn()
        // With refuseDevices set the backend turns down device registration, so the token is
        // queued for retry.
        backend.refuseDevices = true
        val token = newPushToken()
        // Looks the retry work up by tag; singleOrNull gives null until it is queued and fails the
        // test if more than one is.
        val retry = { WorkManager.getInstance(app).getWorkInfosByTag("FirebaseTokenWorkManager").get().singleOrNull() }
        AppHost.await { retry()?.state == WorkInfo.State.ENQUEUED }
        assertFalse(tokenWasSent())
        // WorkManager keeps real time, which Robolectric doesn't advance: the test runs the queued work when it is due
        backend.refuseDevices = false
        // The backend accepts again before the worker runs, so its one attempt succeeds.
        val (spec, worker) = queuedWork(retry()!!.id)
        // The retry waits one minute first and backs off linearly.
        assertEquals(60_000L to BackoffPolicy.LINEAR, spec.initialDelay to spec.backoffPolicy)
        // startWork returns a future; the test waits until it is done before reading the result.
        val result = worker.startWork()
        AppHost.await { result.isDone }
        assertEquals(ListenableWorker.Result.success(), result.get())
        assertTrue(tokenWasSent())
        assertEquals(listOf(token), backend.users.getValue("966500000001").devices)
    }
}
