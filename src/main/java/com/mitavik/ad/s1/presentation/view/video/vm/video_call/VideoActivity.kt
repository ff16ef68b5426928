/*
 * Runs a video call screen inside a navigation host and drives one draggable thumbnail video view
 * from a call view model's LiveData. onCreate registers the view model as a lifecycle observer and
 * subscribes to participant, local track and camera source updates. It also listens for
 * destination changes that show or hide the thumbnail and set a back action. onResume checks the
 * camera permission, offers the system settings when it is denied, and resumes the view model once
 * the permission is granted. Back presses go to the onBack lambda first, then to a current
 * fragment implementing IOnBackPressed, then to navigateUp, and finally to the default behaviour.
 */
package com.mitavik.ad.s1.presentation.view.video.vm.video_call

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Point
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Display
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkEvents
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkState
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseWakeUpActivity
import com.mitavik.ad.s1.presentation.view.video.complete.AppointmentCompleteFragment
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.extenders.alertChoice
import com.mitavik.ad.s1.util.observeInto
import com.tbruyelle.rxpermissions2.RxPermissions
import com.twilio.video.CameraCapturer
import com.twilio.video.RemoteParticipant
import com.twilio.video.VideoTrack
import kotlinx.android.synthetic.main.activity_video.*

class VideoActivity : BaseWakeUpActivity() {

    // Created as VideoCallViewModelImpl but used through its interface; onCreate casts it to
    // LifecycleObserver, so the implementation must implement that interface or the cast throws.
    private val viewCallVM: IVideoCallViewModel by viewModels<VideoCallViewModelImpl>()

    // Back action consulted before any other back handling; every destination change clears it,
    // and only the video call and appointment complete destinations set it again.
    var onBack: (() -> Unit)? = null

    private lateinit var navController: NavController

    var dialog: AlertDialog? = null

    // Claims single tap-ups, so the thumbnail touch listener consumes a tap instead of passing it
    // on as a drag step.
    private class SingleTapConfirm : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        lifecycle.addObserver(viewCallVM as LifecycleObserver)

        // Hardware volume keys change call volume while this screen is in front.
        volumeControlStream = AudioManager.STREAM_VOICE_CALL

        viewCallVM.remoteParticipantData.observeInto(this, ::onRemoteParticipantChanged)
        viewCallVM.eventRemoteParticipantVideoStateChanged.observeInto(
            this,
            ::onRemoteParticipantVideoStateChanged
        )
        viewCallVM.localVideoTrackLiveData.observeInto(this, ::onLocaleVideoTrackChanged)
        viewCallVM.cameraSourceData.observeInto(this, ::onCameraSourceDataChanged)

        setupController()
        // Each change first resets the back action and hides the thumbnail, so destinations not
        // listed below end up with the thumbnail hidden and the default back handling.
        navController.addOnDestinationChangedListener { _, dest, _ ->
            onBack = null
            thumbnail_video_view?.shouldMakeGone(true)
            when (dest.id) {
                R.id.videoCallFragment -> {
                    thumbnail_video_view?.shouldMakeGone(false)
                    initBackToHome()
                }
                R.id.chatFragment -> {
                    thumbnail_video_view?.shouldMakeGone(false)
                }
                R.id.appointmentCompleteFragment -> {
                    initBackToHome()
                }
            }
        }

        // Any report of lost connectivity moves to the no-network screen through a global action.
        NetworkEvents.observe(this) {
            handleConnectivityChange(it.state)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the settings screen checks the permission
        // again; cancelling the dialog ends the call.
        if (RxPermissions(this).isGranted(Manifest.permission.CAMERA).not()) {
            val message = getString(R.string.dialog_no_video_permission)
            val buttonPositiveText = getString(R.string.go_to_settings)
            dialog = alertChoice(message = message,
                    btnOkTitle = buttonPositiveText,
                    actionCancel = {
                        dialog?.dismiss()
                        onEndCallClicked()
                    }, actionOk = {
                        dialog?.dismiss()
                        val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:${applicationContext.packageName}")
                        )
                        startActivityForResult(intent, ACTION_CAMERA_PERMISSION_REQUEST_CODE)
                    })

            dialog?.show()
        }

        // The request runs even when the dialog was just shown, and the view model resumes only
        // when the result is granted.
        RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe { if (it) viewCallVM.onResume() }
    }

    override fun onPause() {
        super.onPause()
        // A later onResume builds a new dialog if the permission is still missing.
        dialog?.dismiss()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent's URI is used as a deep link; if navigate throws, the error is printed and
        // onChatOpened is skipped.
        intent?.data?.let {
            try {
                navController.navigate(it)
                viewCallVM.onChatOpened()
            }catch (exception: Exception){
                exception.printStackTrace()
            }
        }

    }

    // Disconnects before navigating, so the completion screen opens after the call has been told
    // to end.
    private fun onEndCallClicked() {
        viewCallVM.disconnect()
        navController.navigate(
                VideoCallFragmentDirections.actionVideoCallFragmentToAppointmentCompleteFragment()
        )
    }

    private fun initBackToHome() {
        onBack = {
            AppointmentCompleteFragment.openScreen(this, R.id.homeFragment)
        }
    }

    private fun setupController() {
        // Must run before the destination listener is added because navController is lateinit; the
        // cast throws if section_video is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.section_video) as NavHostFragment).navController
    }

    private fun handleConnectivityChange(networkState: NetworkState) {
        if (networkState.isConnected().not()) {
            navController.navigate(R.id.action_global_noNetworkFragment)
        }
    }

    // Each participant update installs the thumbnail drag handler again, reading the screen and
    // thumbnail sizes anew.
    internal fun onRemoteParticipantChanged(remoteParticipant: RemoteParticipant) {
        remoteParticipant.remoteVideoTracks?.firstOrNull()?.remoteVideoTrack
        setTouchHandlerForThumbnail()
    }

    private fun onRemoteVideoTrackChanged(remoteVideoTrack: VideoTrack?) {
        // Detaches the track's current renderers and then attaches the thumbnail, so the thumbnail
        // becomes the track's renderer.
        remoteVideoTrack?.renderers?.forEach { renderer ->
            remoteVideoTrack.removeRenderer(renderer)
        }
        thumbnail_video_view?.let { renderer -> remoteVideoTrack?.addRenderer(renderer) }
    }

    internal fun onLocaleVideoTrackChanged(localeVideoTrack: VideoTrack?) {
        localeVideoTrack?.renderers?.forEach { renderer ->
            localeVideoTrack.removeRenderer(renderer)
        }
        thumbnail_video_view?.let { renderer -> localeVideoTrack?.addRenderer(renderer) }
    }

    internal fun onRemoteParticipantVideoStateChanged(state: IVideoCallViewModel.VideoState) {

    }

    internal fun onCameraSourceDataChanged(cameraSource: CameraCapturer.CameraSource) {
        // Mirrors only for the back camera with unswapped tracks; the front camera, or the back
        // camera with swapped tracks, gives false.
        val mirror = cameraSource == CameraCapturer.CameraSource.BACK_CAMERA && !viewCallVM.isVideoTracksSwapped
        thumbnail_video_view.setMirror(mirror)
    }

    // Lets the user drag the thumbnail around, keeping it inside the screen bounds
    private fun setTouchHandlerForThumbnail() {
        val display: Display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val screenWidth = size.x
        val screenHeight = size.y
        var rightDX: Float = 0F
        var rightDY: Float = 0F
        // Read once when the handler is installed; an unlaid-out view reports 0, and then the full
        // screen size becomes the bound.
        val thumbnailWidth = thumbnail_video_view.width
        val thumbnailHeight = thumbnail_video_view.height
        val gestureDetector = GestureDetector(this, SingleTapConfirm())
        thumbnail_video_view.setOnTouchListener { view, motionEvent ->
            if (gestureDetector.onTouchEvent(motionEvent)) {
                return@setOnTouchListener true
            } else {

                when (motionEvent?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Stores the gap between the view's position and the finger in raw screen
                        // coordinates: view.x 100 and rawX 150 give -50, so a move to rawX 300
                        // places the view at 250 and keeps the grab point.
                        rightDX = view.x - motionEvent.rawX
                        rightDY = view.y - motionEvent.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val newX = rightDX + motionEvent.rawX
                        val newY = rightDY + motionEvent.rawY
                        // A move is accepted only when the thumbnail stays strictly inside the
                        // screen. With a width of 1080 and a thumbnail 300 wide, newX must lie
                        // between 0 and 780. Moves outside that range are dropped, not clamped, so
                        // the view stays at its last valid spot.
                        if (newX > 0 && newY > 0 && newX < screenWidth - thumbnailWidth && newY < screenHeight - thumbnailHeight) {
                            // A zero duration places the view at once.
                            view.animate()
                                    .x(newX)
                                    .y(newY)
                                    .setDuration(0)
                                    .start()
                        }
                    }
                    else -> return@setOnTouchListener false
                }
            }
            return@setOnTouchListener true
        }
    }

    // Toolbar up goes through the same chain as the back button.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        val onBack = onBack
        if (onBack != null) {
            onBack.invoke()
            return
        }
        // The nav host's first child fragment is taken as the current screen; a true result from
        // it means the press was handled.
        if (supportFragmentManager.findFragmentById(R.id.section_video).let {
                    it as? NavHostFragment
                }?.childFragmentManager?.fragments?.get(0)?.let {
                    it as? IOnBackPressed
                }?.onBackPressed() != true){
            // navigateUp returns false at the start of the graph, and then the default behaviour
            // runs.
            if (!navController.navigateUp()) super.onBackPressed()
        }
    }

    companion object {
        /**
         * Request code for the app settings screen opened from the camera permission dialog.
         */
        const val ACTION_CAMERA_PERMISSION_REQUEST_CODE = 12
    }
}
