/*
 * Runs a video call screen. It reads its navigation arguments, connects the control buttons to an
 * activity-scoped view model, and draws that view model's LiveData streams into the layout: the
 * remote video track, the mic, camera and speaker states, the call duration, errors and
 * participant events. Button taps become view model calls, and the results come back through
 * observers registered in onActivityCreated. A room connection is requested from onActivityCreated
 * and from the first camera-granted onResume. Both requests do nothing once the view model holds a
 * room, and both need camera and microphone permission. Ending the call, by the user or because
 * the remote side left, logs an event, disconnects and moves to the completion screen.
 */
package com.mitavik.ad.s1.presentation.view.video.vm.video_call

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.util.logFirebaseAnalytics
import com.mitavik.ad.s1.util.observeInto
import com.tbruyelle.rxpermissions2.RxPermissions
import com.twilio.video.CameraCapturer
import com.twilio.video.RemoteParticipant
import com.twilio.video.VideoTrack
import com.twilio.video.VideoView

class VideoCallFragment : Fragment(R.layout.fragment_video_call) {

    /**
     * Scoped to the activity, so the room, tracks and toggle states outlive this fragment's view
     * and are shared with other fragments of the same activity, such as the chat screen opened
     * from here.
     */
    private val videoCallVM: IVideoCallViewModel by activityViewModels<VideoCallViewModelImpl>()
    private lateinit var args: VideoCallFragmentArgs
    private var doctorLeftCallSnack: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle is replaced by an empty one, so fromBundle is never handed
        // null.
        args = VideoCallFragmentArgs.fromBundle(arguments.let { it ?: Bundle.EMPTY })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.btn_switch_camera).setOnClickListener { onSwitchCameraClicked() }
        requireView().findViewById<ImageView>(R.id.btn_toggle_video_cam).setOnClickListener { onToggleVideoCamClicked() }
        requireView().findViewById<ImageView>(R.id.btn_switch_audio).setOnClickListener { onToggleSpeakerClicked() }
        requireView().findViewById<ImageView>(R.id.btn_switch_mic).setOnClickListener { onToggleMicClicked() }
        requireView().findViewById<AppCompatImageView>(R.id.btn_chat).setOnClickListener { onOpenChatClicked() }
        requireView().findViewById<ImageView>(R.id.btn_end_call).setOnClickListener { onEndCallClicked() }
        // Built once per view with indefinite length; its action ends the call through the same
        // path as the end button.
        doctorLeftCallSnack = Snackbar.make(view, R.string.doctor_disconnected, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.end_call) { onEndCallClicked() }
        requireView().findViewById<View>(R.id.ic_back).shouldMakeGone(true)
        requireView().findViewById<TextView>(R.id.text_dr_name).text = args.doctorName

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        videoCallVM.run {
            // Observers are bound to the view lifecycle, so they are dropped with the view and
            // registered again when it is recreated. They are registered before connectRoom, so
            // they are in place before any connection attempt.
            remoteVideoTrackLiveData.observeInto(viewLifecycleOwner, ::onRemoteVideoTrackChanged)
            micEnableStateData.observeInto(viewLifecycleOwner, ::onMicEnabledStateChanged)
            videoCamEnableStateData.observeInto(viewLifecycleOwner, ::onVideoCamEnabledStateChanged)
            speakerEnableStateData.observeInto(viewLifecycleOwner, ::onSpeakerEnabledStateChanged)
            eventRemoteParticipantVideoStateChanged.observeInto(
                viewLifecycleOwner,
                ::onRemoteParticipantVideoStateChanged
            )
            eventRemoteParticipantDisconnected.observeInto(viewLifecycleOwner, ::onRemoteParticipantDisconnected)
            eventRemoteParticipantConnected.observeInto(viewLifecycleOwner, ::onRemoteParticipantConnected)
            cameraSourceData.observeInto(viewLifecycleOwner, ::onCameraSourceDataChanged)
            errorData.observeInto(viewLifecycleOwner, ::onError)
            callDurationData.observeInto(viewLifecycleOwner, ::onCallDurationChanged)
            notificationChatLiveData.observeInto(viewLifecycleOwner, ::onNotificationSown)
        }
        connectRoom()
    }


    /**
     * Becomes true on the first onResume where camera permission is already held, so later resumes
     * skip the view model onResume and the reconnect attempt.
     */
    var isConnectionCalled = false
    fun connectRoom() {
        // An existing room blocks a second connect. The patient id comes from the activity
        // intent's "appointmentShared" bundle. If the intent or that bundle is absent, nothing
        // happens. If only the key is missing, Bundle.getInt yields 0, and 0 is passed on.
        if (videoCallVM.connectedRoom == null) {
            activity?.intent?.getBundleExtra("appointmentShared")?.getInt("patientId")
                ?.let { patientId ->
                    withCameraAndMicroPermission { videoCallVM.connect(args.accessToken, args.channelSid, patientId) }
                }
        }
    }

    var dialog: AlertDialog? = null
    override fun onResume() {
        super.onResume()
        // Only CAMERA is checked here, but connectRoom still requests both camera and audio before
        // connecting. The view model's onResume runs before the connect attempt.
        if (RxPermissions(this).isGranted(Manifest.permission.CAMERA) && !isConnectionCalled) {
            videoCallVM.onResume()
            connectRoom()
            isConnectionCalled = true
        }
    }

    private fun onOpenChatClicked() {
        // Chat opens only when the view model's isChild is false and a channel sid was passed.
        // onChatOpened is called after navigating.
        if (videoCallVM.isChild.not()) {
            args.channelSid?.let { channelSid ->
                findNavController().navigate(
                    R.id.action_videoCallFragment_to_chatFragment,
                    bundleOf("channelSid" to channelSid)
                )
                videoCallVM.onChatOpened()
            }
        }
    }

    private fun onSwitchCameraClicked() {
        videoCallVM.switchCamera()
    }

    private fun onToggleVideoCamClicked() {
        videoCallVM.toggleCam()
    }

    private fun onToggleSpeakerClicked() {
        videoCallVM.toggleSpeaker()
    }

    private fun onToggleMicClicked() {
        videoCallVM.toggleMic()
    }

    private fun onEndCallClicked() {
        // Called from the end button, the snackbar action and a remote disconnect. It logs first,
        // then disconnects, and navigates last, so the event is recorded even though the screen is
        // left.
        logConsultationPatientEnded()
        videoCallVM.disconnect()
        findNavController().navigate(VideoCallFragmentDirections.actionVideoCallFragmentToAppointmentCompleteFragment())
    }

    private fun logConsultationPatientEnded() {
        val bundle = Bundle()
        bundle.putString("doctorName", args.doctorName)
        logFirebaseAnalytics(bundle, "consultationPatientEnded")
    }


    private fun onCallDurationChanged(callDuration: Long) {
        // The value is treated as seconds: 125 becomes "02:05" and 3725 becomes "1:02:05".
        val time = DateUtils.formatElapsedTime(callDuration)
        requireView().findViewById<TextView>(R.id.call_duration).text = time
    }

    private fun onNotificationSown(sown: Boolean) {
        // The flag is inverted before the call, so true asks for the dot not to be gone.
        requireView().findViewById<View>(R.id.notificationDot).shouldMakeGone(sown.not())
    }


    private fun onRemoteParticipantDisconnected(it: RemoteParticipant) {

        val bundle = Bundle()
        bundle.putString("doctorName", args.doctorName)
        bundle.putString("remoteIdentity", it.identity)
        logFirebaseAnalytics(bundle, "consultationRemoteEnded")

        // A remote leave also ends the local call, so a consultationPatientEnded event follows
        // this one.
        onEndCallClicked()
    }

    private fun onRemoteParticipantConnected(it: RemoteParticipant) {

        val bundle = Bundle()
        bundle.putString("doctorName", args.doctorName)
        bundle.putString("remoteIdentity", it.identity)
        logFirebaseAnalytics(bundle, "consultationConnectedToRoom")

        // A participant joining again dismisses the doctor-left snackbar if it is on screen.
        doctorLeftCallSnack?.dismiss()
    }

    private fun onCameraSourceDataChanged(source: CameraCapturer.CameraSource) {
        // Mirroring is on only when the back camera is in use and the tracks are swapped; with the
        // front camera it is always off.
        requireView().findViewById<VideoView>(R.id.primary_video_view).setMirror(
            source == CameraCapturer.CameraSource.BACK_CAMERA && videoCallVM.isVideoTracksSwapped
        )
    }

    private fun onMicEnabledStateChanged(isMicEnabled: Boolean) {
        if (isMicEnabled) {
            requireView().findViewById<ImageView>(R.id.btn_switch_mic).setImageResource(R.drawable.ic_mic_white_24dp)
        } else {
            requireView().findViewById<ImageView>(R.id.btn_switch_mic).setImageResource(R.drawable.ic_mic_off_white_24dp)
        }
    }

    private fun onSpeakerEnabledStateChanged(isSpeakerEnabled: Boolean) {
        if (isSpeakerEnabled) {
            requireView().findViewById<ImageView>(R.id.btn_switch_audio).setImageResource(R.drawable.ic_volume_up_white_24dp)
        } else {
            requireView().findViewById<ImageView>(R.id.btn_switch_audio).setImageResource(R.drawable.ic_volume_off_white_24dp)
        }
    }

    private fun onVideoCamEnabledStateChanged(isVideoCamEnabled: Boolean) {
        if (isVideoCamEnabled) {
            requireView().findViewById<ImageView>(R.id.btn_toggle_video_cam).setImageResource(R.drawable.ic_videocam_white_24dp)
        } else {
            requireView().findViewById<ImageView>(R.id.btn_toggle_video_cam).setImageResource(R.drawable.ic_videocam_off_white_24dp)
        }
    }

    private fun onLocalVideoTrackChanged(localVideoTrack: VideoTrack?) {
        localVideoTrack?.let { track -> track.renderers?.forEach { track.removeRenderer(it) } }
        view?.findViewById<VideoView>(R.id.primary_video_view)?.let { videoView -> localVideoTrack?.addRenderer(videoView) }

    }

    private fun onRemoteVideoTrackChanged(remoteVideoTrack: VideoTrack?) {
        // Every renderer already on the incoming track is detached before the primary view is
        // attached, so the view is not added twice to that track. A null track, or a missing view,
        // changes nothing.
        remoteVideoTrack?.let { track -> track.renderers?.forEach { track.removeRenderer(it) } }
        view?.findViewById<VideoView>(R.id.primary_video_view)?.let { videoView -> remoteVideoTrack?.addRenderer(videoView) }

    }

    private fun onRemoteParticipantVideoStateChanged(videoState: IVideoCallViewModel.VideoState) {
    }

    /**
     * Both permissions are requested together, and the callback gets true only when all are
     * granted. A refusal leaves this screen by navigating up instead of running the action.
     */
    private fun withCameraAndMicroPermission(action: () -> Unit = {}) {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe {
                if (it) {
                    action()
                } else {
                    findNavController().navigateUp()
                }
            }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground hides the doctor-left snackbar.
        doctorLeftCallSnack?.dismiss()
    }

    private fun onError(error: Throwable) {
        val bundle = Bundle()
        // error.message may be null; the bundle then stores null and the dialog shows no message.
        bundle.putString("error", error.message)
        logFirebaseAnalytics(bundle, "consultationCallError")
        androidx.appcompat.app.AlertDialog.Builder(requireContext()).run {
            setTitle(requireContext().getString(R.string.error))
            setMessage(error.message)
            // The OK button only closes the dialog; the call state is left as it is.
            setPositiveButton(requireContext().getString(R.string.ok)) { _, _ -> }
            create().show()
        }
    }
}
