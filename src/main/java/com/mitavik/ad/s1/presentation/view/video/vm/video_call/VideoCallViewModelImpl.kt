/*
 * Runs a video call over the Twilio Video SDK and exposes its state to the UI through LiveData
 * fields. connect saves and reconfigures the audio manager, builds or reuses the local tracks,
 * joins the room with roomListener and starts chat bookkeeping. Room and remote-participant
 * callbacks then fill localParticipant and remoteVideoTrack, post events, and start a seconds
 * counter once connected. The local and remote track fields are shared state that
 * updateVideoTracks maps onto the two video LiveData, crossing them while isVideoTracksSwapped is
 * set. Pausing releases the local video track and onResume recreates and republishes it, and the
 * disconnect callback restores the saved audio settings.
 */
package com.mitavik.ad.s1.presentation.view.video.vm.video_call

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.MitavikApplication
import com.mitavik.ad.s1.domain.core.exception.LocalAudioTrackCreationException
import com.mitavik.ad.s1.domain.core.exception.LocalVideoTrackCreationException
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.view.video.util.SimpleRemoteParticipantListener
import com.mitavik.ad.s1.presentation.view.video.vm.video_call.IVideoCallViewModel.VideoState
import com.mitavik.ad.s1.util.DefaultCoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.compatibleAbandonAudioFocus
import com.mitavik.ad.s1.util.compatibleAudioFocusRequest
import com.mitavik.ad.s1.util.logFirebaseAnalytics
import com.twilio.video.CameraCapturer
import com.twilio.video.CameraCapturer.CameraSource
import com.twilio.video.ConnectOptions
import com.twilio.video.EncodingParameters
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalParticipant
import com.twilio.video.LocalVideoTrack
import com.twilio.video.OpusCodec
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import com.twilio.video.VideoTrack
import com.twilio.video.Vp8Codec
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class VideoCallViewModelImpl : BaseViewModel<Any>(DefaultCoroutineContextProvider()), IVideoCallViewModel,
    KoinComponent {
    companion object {
        /**
         * Codec and encoding settings are shared by every instance and are passed to each connect
         * call as preferences and sender limits.
         */
        private val AUDIO_CODEC = OpusCodec()
        private val VIDEO_CODEC = Vp8Codec(true)

        private val SENDER_ENCODING_PARAMS = EncodingParameters(0, 0)

        /**
         * Picks the front camera when the device reports it available and otherwise falls back to
         * the back camera; it is read once, when cameraCapturer is built, and later changes go
         * through switchCamera.
         */
        private fun getAvailableCameraSource(): CameraSource {
            return if (CameraCapturer.isSourceAvailable(CameraSource.FRONT_CAMERA)) {
                CameraSource.FRONT_CAMERA
            } else CameraSource.BACK_CAMERA
        }
    }

    /**
     * The Koin scope is looked up by videCallScopeId, so instances built with the same id get the
     * same scope; it is closed in onCleared, so the interactors below must be resolved while it is
     * still open, which their initializers do at construction.
     */
    val scope: Scope = getKoin().getOrCreateScope(
        videCallScopeId, TypeQualifier(VideoCallViewModelImpl::class)
    )
    val chatInteractor: ChatInteractor = scope.get()
    override var isChild = false
    val userInteractor: UserInteractor = scope.get()
    override val notificationChatLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Clears the chat badge that the push subscription started in connect sets to true.
     */
    override fun onChatOpened() {
        notificationChatLiveData.postValue(false)
    }

    override val localVideoTrackLiveData: MutableLiveData<VideoTrack> = MutableLiveData()
    override val remoteVideoTrackLiveData: MutableLiveData<VideoTrack> = MutableLiveData()
    override val remoteParticipantData: SingleLiveEvent<RemoteParticipant> = SingleLiveEvent()
    override val eventRemoteParticipantVideoStateChanged = MutableLiveData<VideoState>()
    override val eventRemoteParticipantConnected = SingleLiveEvent<RemoteParticipant>()
    override val eventRemoteParticipantDisconnected = SingleLiveEvent<RemoteParticipant>()
    /**
     * Mic, camera and speaker all start as enabled; the toggles below treat a null value as true
     * as well.
     */
    override val micEnableStateData = MutableLiveData(true)
    override val videoCamEnableStateData = MutableLiveData(true)
    override val speakerEnableStateData = MutableLiveData(true)
    override val cameraSourceData = MutableLiveData<CameraSource>()
    override val eventDisconnected = SingleLiveEvent<Unit>()
    private var localParticipant: LocalParticipant? = null

    // Local media
    private var localVideoTrack: LocalVideoTrack? = null
    private var localAudioTrack: LocalAudioTrack? = null
    override var isVideoTracksSwapped = false
    private var remoteVideoTrack: RemoteVideoTrack? = null
    override var connectedRoom: Room? = null

    /**
     * One capturer is used for the whole lifetime of the view model and is reused each time the
     * local video track is recreated after a pause.
     */
    private val cameraCapturer: CameraCapturer = CameraCapturer(MitavikApplication.instance, getAvailableCameraSource())
    private var audioManager: AudioManager = MitavikApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Snapshot of the audio manager taken when the call audio is set up, so the previous mode and
     * mute state can be put back when the call ends or fails.
     */
    private var lastAudioManagerState: AudioManagerState? = null

    /**
     * Does nothing when no room exists; otherwise the SDK later reports the end through
     * roomListener.onDisconnected, which clears the room fields and restores audio.
     */
    override fun disconnect() {
        connectedRoom?.disconnect()
    }

    /**
     * After disconnecting, both local tracks are released so the camera and microphone are freed
     * even if no room was ever joined.
     */
    override fun onCleared() {
        super.onCleared()
        scope.close()
        disconnect()
        localVideoTrack?.release()
        localAudioTrack?.release()
    }

    override fun toggleMic() {
        // Without an audio track there is nothing to mute, so the call returns and the state
        // LiveData is left unchanged.
        val localAudioTrack = localAudioTrack ?: return
        // The new state is the inverse of the posted one: with micEnableStateData at true,
        // isEnabled becomes false, the track is disabled and false is posted.
        val isEnabled = !(micEnableStateData.value ?: true)
        localAudioTrack.enable(isEnabled)
        micEnableStateData.postValue(isEnabled)
    }

    override fun toggleCam() {
        // The track is null after onPause has released it and before onResume has made a new one,
        // and in that window the toggle is ignored.
        val localVideoTrack = localVideoTrack
        if (localVideoTrack == null) {
            return
        }
        val isEnabled = !(videoCamEnableStateData.value ?: true)
        localVideoTrack.enable(isEnabled)
        videoCamEnableStateData.postValue(isEnabled)
    }

    override fun toggleSpeaker() {
        // Only the speakerphone route changes here; no track is involved, so this works before and
        // after connecting.
        val isEnabled = !(speakerEnableStateData.value ?: true)
        audioManager.setSpeakerphoneOn(isEnabled)
        speakerEnableStateData.postValue(isEnabled)
    }

    override fun switchCamera() {
        // The capturer switches between its front and back sources, and the source it reports
        // afterwards is posted so the UI can follow it.
        cameraCapturer.switchCamera()
        cameraSourceData.postValue(cameraCapturer.cameraSource)
    }

    /**
     * Only the flag is flipped; updateVideoTracks then reposts both tracks in their new positions.
     */
    override fun swapVideos() {
        isVideoTracksSwapped = !isVideoTracksSwapped
        updateVideoTracks()
    }

    override fun connect(accessToken: String, chatChannelSid: String?, patientId: Int) {
        // Audio is forced to the speaker and set to communication mode before the tracks exist,
        // and configureAudio saves the previous mode and mute state first.
        audioManager.isSpeakerphoneOn = true
        configureAudio(true)

        // Prepare local media which we will share with Room Participants.
        val connectOptionsBuilder = ConnectOptions.Builder(accessToken)
        // Existing tracks are reused, so a repeated connect does not create a second microphone or
        // camera track; if creation fails the exception is thrown to the caller after audio has
        // already been configured.
        val localAudioTrack = getOrCreateLocalAudioTrack()
        val localVideoTrack = getOrCreateLocalVideoTrack()
        // The tracks are stored in the fields before joining, so toggles, onPause and
        // updateVideoTracks can act on them while the room is still connecting.
        updateLocalAudioTrack(localAudioTrack)
        updateLocalVideoTrack(localVideoTrack)
        connectOptionsBuilder.audioTracks(listOf(localAudioTrack))
            .videoTracks(listOf(localVideoTrack))
            .preferAudioCodecs(listOf(AUDIO_CODEC))
            .preferVideoCodecs(listOf(VIDEO_CODEC))
            .encodingParameters(SENDER_ENCODING_PARAMS)

        // Connect to the room.
        connectedRoom = Video.connect(
            MitavikApplication.instance, connectOptionsBuilder.build(), roomListener
        )
        // A null room is only logged as an analytics event; the method goes on to start the chat
        // work regardless.
        connectedRoom ?: logFirebaseAnalytics(Bundle(), "noRoom")
        // Without a chat channel sid no sid is set on the chat interactor.
        if (chatChannelSid != null) {
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                chatInteractor.setChatSid(chatChannelSid)
            }
        }

        // Flag incoming chat notifications while the call is running
        viewModelScope.launch(
            handler + coroutineContextProvider.io()
        ) {
            // The collection runs on the IO context until viewModelScope is cancelled, and each
            // push received sets the chat badge to true until onChatOpened clears it.
            chatInteractor.getNewPushNotificationSubscription().collect {
                notificationChatLiveData.postValue(true)

            }
        }
    }

    /**
     * Holds the audio manager mode and microphone mute flag as they were before the call changed
     * them.
     */
    class AudioManagerState(val mode: Int, val isMicMuted: Boolean)

    @Suppress("DEPRECATION")
    private fun configureAudio(enable: Boolean) {
        /**
         * On enable the current state is saved before being overwritten, since restoring needs the
         * old values; on disable the saved values are put back, falling back to MODE_NORMAL and
         * unmuted if nothing was saved.
         */
        if (enable) {
            lastAudioManagerState = AudioManagerState(
                audioManager.mode, audioManager.isMicrophoneMute
            )
            audioManager.compatibleAudioFocusRequest()
            // Communication mode with the microphone unmuted is the setup used for the call audio.
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager.isMicrophoneMute = false
        } else {
            // Restore audio parameters
            audioManager.mode = lastAudioManagerState?.mode ?: AudioManager.MODE_NORMAL
            audioManager.compatibleAbandonAudioFocus()
            audioManager.isMicrophoneMute = lastAudioManagerState?.isMicMuted ?: false
        }
    }

    /**
     * Room events from the SDK drive the shared fields, so this listener is the only place where
     * connectedRoom is cleared and localParticipant is set or cleared.
     */
    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            localParticipant = room.localParticipant
            // Only the first participant already in the room is taken; later arrivals come through
            // onParticipantConnected.
            room.remoteParticipants.firstOrNull()?.let { onRemoteParticipantConnected(it) }
            // The counter runs on viewModelScope and so stops only when that scope is cancelled,
            // not on disconnect.
            viewModelScope.launch {
                runTimer()
            }
        }

        // A progress indicator is shown while the SDK reconnects and hidden once it is back.
        override fun onReconnected(room: Room) = stopProgress()
        override fun onReconnecting(room: Room, twilioException: TwilioException) = startProgress()
        // On failure the saved audio settings are restored and the exception is posted to
        // errorData for the UI.
        override fun onConnectFailure(room: Room, e: TwilioException) {
            logFirebaseAnalytics(Bundle().apply { putString("error", e.toString()) }, "failToConnectToRoom")
            configureAudio(false)
            errorData.postValue(e)
        }

        // Both room fields are cleared first, so a later onResume does not publish to a
        // participant that has left, and then the UI is told and audio is restored.
        override fun onDisconnected(room: Room, e: TwilioException?) {
            localParticipant = null
            connectedRoom = null
            eventDisconnected.postValue(Unit)
            configureAudio(false)
            e?.printStackTrace()
        }

        override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
            onRemoteParticipantConnected(participant)
            eventRemoteParticipantConnected.postValue(participant)
        }

        override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
            remoteParticipantData.postValue(participant)
            eventRemoteParticipantDisconnected.postValue(participant)
        }

        override fun onRecordingStarted(room: Room) {
        }

        override fun onRecordingStopped(room: Room) {
        }
    }

    /**
     * The participant is posted, then its first published video track is taken; that track is null
     * when the publication is not yet subscribed, and onVideoTrackSubscribed below fills it in
     * once it is.
     */
    private fun onRemoteParticipantConnected(remoteParticipant: RemoteParticipant) {
        remoteParticipantData.postValue(remoteParticipant)
        onRemoteVideoTrackChanged(remoteParticipant.remoteVideoTracks?.firstOrNull()?.remoteVideoTrack)
        updateVideoTracks()
        // setListener installs a new listener object for this participant each time this method
        // runs for it.
        remoteParticipant.setListener(
            object : SimpleRemoteParticipantListener() {
                override fun onVideoTrackSubscribed(
                    remoteParticipant: RemoteParticipant,
                    remoteVideoTrackPublication: RemoteVideoTrackPublication,
                    remoteVideoTrack: RemoteVideoTrack
                ) {
                    // A subscription both reports the video as on and becomes the remote track
                    // shown by updateVideoTracks.
                    super.onVideoTrackSubscribed(remoteParticipant, remoteVideoTrackPublication, remoteVideoTrack)
                    eventRemoteParticipantVideoStateChanged.postValue(
                        VideoState(
                            true, remoteParticipant, remoteVideoTrackPublication
                        )
                    )
                    onRemoteVideoTrackChanged(remoteVideoTrackPublication.remoteVideoTrack)
                    updateVideoTracks()
                }

                override fun onVideoTrackUnsubscribed(
                    remoteParticipant: RemoteParticipant,
                    remoteVideoTrackPublication: RemoteVideoTrackPublication,
                    remoteVideoTrack: RemoteVideoTrack
                ) {
                    // Unsubscribing only reports the video as off; remoteVideoTrack keeps the last
                    // track until another subscription replaces it.
                    super.onVideoTrackUnsubscribed(remoteParticipant, remoteVideoTrackPublication, remoteVideoTrack)
                    eventRemoteParticipantVideoStateChanged.postValue(
                        VideoState(
                            false, remoteParticipant, remoteVideoTrackPublication
                        )
                    )
                }

                override fun onVideoTrackDisabled(
                    remoteParticipant: RemoteParticipant,
                    remoteVideoTrackPublication: RemoteVideoTrackPublication
                ) {
                    super.onVideoTrackDisabled(remoteParticipant, remoteVideoTrackPublication)
                    // A disabled track is reported like an unsubscribed one, with the flag false,
                    // so the UI can hide the remote view.
                    eventRemoteParticipantVideoStateChanged.postValue(
                        VideoState(
                            false, remoteParticipant, remoteVideoTrackPublication
                        )
                    )
                }

                override fun onVideoTrackEnabled(
                    remoteParticipant: RemoteParticipant,
                    remoteVideoTrackPublication: RemoteVideoTrackPublication
                ) {
                    super.onVideoTrackEnabled(remoteParticipant, remoteVideoTrackPublication)
                    eventRemoteParticipantVideoStateChanged.postValue(
                        VideoState(
                            true, remoteParticipant, remoteVideoTrackPublication
                        )
                    )
                }

                override fun onVideoTrackSubscriptionFailed(
                    remoteParticipant: RemoteParticipant,
                    remoteVideoTrackPublication: RemoteVideoTrackPublication,
                    twilioException: TwilioException
                ) {
                    // Subscription failures are logged with the remote identity and then handed to
                    // the base listener.
                    logFirebaseAnalytics(
                        Bundle().apply { putString("remoteIdentity", remoteParticipant.identity) },
                        "failToSubscribeToVideoTrack"
                    )
                    super.onVideoTrackSubscriptionFailed(
                        remoteParticipant, remoteVideoTrackPublication, twilioException
                    )
                }

                override fun onAudioTrackSubscriptionFailed(
                    remoteParticipant: RemoteParticipant,
                    remoteAudioTrackPublication: RemoteAudioTrackPublication,
                    twilioException: TwilioException
                ) {
                    logFirebaseAnalytics(
                        Bundle().apply { putString("remoteIdentity", remoteParticipant.identity) },
                        "failToSubscribeToAudioTrack"
                    )
                    super.onAudioTrackSubscriptionFailed(remoteParticipant, remoteAudioTrackPublication, twilioException)
                }
            }
        )
    }

    private fun onLocalVideoTrackChanged(localVideoTrack: LocalVideoTrack?) {
        this.localVideoTrack = localVideoTrack
    }

    private fun onRemoteVideoTrackChanged(remoteVideoTrack: RemoteVideoTrack?) {
        this.remoteVideoTrack = remoteVideoTrack
    }

    /**
     * The flag decides which LiveData gets which track: with isVideoTracksSwapped true the local
     * LiveData shows the remote track and the remote LiveData shows the camera, and either may be
     * posted as null.
     */
    private fun updateVideoTracks() {
        if (isVideoTracksSwapped) {
            localVideoTrackLiveData.postValue(remoteVideoTrack)
            remoteVideoTrackLiveData.postValue(localVideoTrack)
        } else {
            localVideoTrackLiveData.postValue(localVideoTrack)
            remoteVideoTrackLiveData.postValue(remoteVideoTrack)
        }
    }

    private fun getOrCreateLocalVideoTrack(): LocalVideoTrack {
        // A new video track starts in the current camera state, so a camera turned off before a
        // pause stays off after resume: a stored false creates the track disabled.
        return localVideoTrack ?: (
                LocalVideoTrack.create(MitavikApplication.instance, videoCamEnableStateData.value ?: true, cameraCapturer)
                    ?: throw LocalVideoTrackCreationException()
                )
    }

    private fun getOrCreateLocalAudioTrack(): LocalAudioTrack {
        // The microphone track is always created enabled, whatever micEnableStateData holds.
        return localAudioTrack ?: (
                LocalAudioTrack.create(MitavikApplication.instance, true) ?: throw LocalAudioTrackCreationException()
                )
    }

    private fun updateLocalVideoTrack(localVideoTrack: LocalVideoTrack?) {
        onLocalVideoTrackChanged(localVideoTrack)
        updateVideoTracks()
    }

    private fun updateLocalAudioTrack(localAudioTrack: LocalAudioTrack) {
        this.localAudioTrack = localAudioTrack
    }

    /**
     * Rebuilds the local video track released by onPause and publishes it again; before the room
     * reports onConnected localParticipant is null, so only the fields and LiveData are updated.
     */
    override fun onResume() {
        updateLocalVideoTrack(getOrCreateLocalVideoTrack())
        localVideoTrack?.let { localParticipant?.publishTrack(it) }
    }

    /**
     * Runs on the pause event of a lifecycle this object observes: the track is unpublished before
     * release, and the fields are nulled so later calls do not use a released track.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        localVideoTrack?.let { localParticipant?.unpublishTrack(it) }
        localVideoTrack?.release()
        updateLocalVideoTrack(null)
    }

    /**
     * Elapsed call time in whole seconds, posted by runTimer.
     */
    override val callDurationData: MutableLiveData<Long> = MutableLiveData()

    internal suspend fun runTimer() {
        // The value is posted before the one-second wait, so the UI sees 0 at once, then 1, 2 and
        // so on about once per second; delay is where the loop stops when its coroutine is
        // cancelled.
        var i: Long = 0
        while (true) {
            val oldI = i
            i++
            callDurationData.postValue(oldI)
            delay(1000)
            if (oldI == Long.MAX_VALUE) {
                break
            }
        }
    }
}
