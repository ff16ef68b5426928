/*
 * Contract between the video call screens and the view model that runs a call. Screens issue
 * commands: connect with a token, an optional chat channel and a patient id, the mic, camera and
 * speaker toggles, a camera switch, a video swap and disconnect. They observe LiveData streams for
 * the participants, the local and remote video, the device states, the camera source and the call
 * duration. Errors come through a SingleLiveEvent, so each one reaches an observer once instead of
 * being replayed after a configuration change. isChild, isVideoTracksSwapped and connectedRoom are
 * plain properties that screens may read and set directly.
 */
package com.mitavik.ad.s1.presentation.view.video.vm.video_call

import androidx.lifecycle.LiveData
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.twilio.video.CameraCapturer.CameraSource
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.VideoTrack

/**
 * What the video call screens need of a call: its room, the local and remote video, the mic,
 * camera and speaker states, the call duration and the events of the other participant.
 */
interface IVideoCallViewModel {

    /**
     * Whether a remote participant's video is shown (enabled and subscribed) or not.
     */
    data class VideoState(
        val isEnabled: Boolean,
        val remoteParticipant: RemoteParticipant,
        val remoteVideoTrackPublication: RemoteVideoTrackPublication
    )

    var isChild: Boolean
    var isVideoTracksSwapped: Boolean
    var connectedRoom: Room?

    val errorData: SingleLiveEvent<Throwable>
    val notificationChatLiveData: LiveData<Boolean>
    val localVideoTrackLiveData: LiveData<VideoTrack>
    val remoteVideoTrackLiveData: LiveData<VideoTrack>
    val remoteParticipantData: LiveData<RemoteParticipant>
    val eventRemoteParticipantVideoStateChanged: LiveData<VideoState>
    val eventRemoteParticipantConnected: LiveData<RemoteParticipant>
    val eventRemoteParticipantDisconnected: LiveData<RemoteParticipant>
    val micEnableStateData: LiveData<Boolean>
    val videoCamEnableStateData: LiveData<Boolean>
    val speakerEnableStateData: LiveData<Boolean>
    val cameraSourceData: LiveData<CameraSource>
    val eventDisconnected: LiveData<Unit>
    val callDurationData: LiveData<Long>

    fun connect(accessToken: String, chatChannelSid: String?, patientId: Int)
    fun disconnect()
    fun onResume()
    fun onChatOpened()
    fun toggleMic()
    fun toggleCam()
    fun toggleSpeaker()
    fun switchCamera()
    fun swapVideos()
}
