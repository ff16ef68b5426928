/*
 * Runs one camera scan and returns its outcome to the activity that started it. onCreate reads the
 * recognisers, beep sound and camera from the intent and builds the recognizer view. Each
 * lifecycle callback is then forwarded to the view in turn. The view reports back through the two
 * listener interfaces: a finished scan saves the same recogniser bundle into the result, while a
 * refused permission or a camera error ends in the shared cancel path that the back button also
 * uses.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning.blinkid

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.hardware.camera.CameraType
import com.microblink.hardware.orientation.Orientation
import com.microblink.recognition.RecognitionSuccessType
import com.microblink.util.CameraPermissionManager
import com.microblink.view.CameraEventsListener
import com.microblink.view.recognition.RecognizerRunnerView
import com.microblink.view.recognition.ScanResultListener
import com.microblink.view.viewfinder.ViewfinderShapeView
import com.mitavik.ad.s1.R

/**
 * Scans an ID card with the recognisers that the starting intent carries (RecognizerBundle), on
 * the camera it names ("EXTRAS_CAMERA_TYPE"), and beeps ("EXTRAS_BEEP_RESOURCE") when the card is
 * read. It finishes with RESULT_OK and the recognisers' results in the result intent, or with
 * RESULT_CANCELED when the user closes it, refuses the camera or the camera fails.
 */
class CustomVerificationFlowActivity : AppCompatActivity(), ScanResultListener,
    CameraEventsListener {

    companion object {
        /**
         * Key for the raw resource id of the sound; absent or 0 means no sound is played.
         */
        const val EXTRAS_BEEP_RESOURCE = "EXTRAS_BEEP_RESOURCE"
        /**
         * Key for a Serializable CameraType; a missing extra or any other type leaves the view on
         * its default camera.
         */
        const val EXTRAS_CAMERA_TYPE = "EXTRAS_CAMERA_TYPE"
    }

    /**
     * Assigned in onCreate; every lifecycle override below uses it, so none of them may run before
     * onCreate.
     */
    private lateinit var recognizerView: RecognizerRunnerView
    /**
     * The same bundle is given to the view and later saved into the result, so the returned
     * results are those of the recognisers the view ran.
     */
    private val recognizerBundle = RecognizerBundle()
    /**
     * Created on first use, which happens only once the camera permission is found missing.
     */
    private val cameraPermissionManager by lazy { CameraPermissionManager(this) }
    private var beepResource = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_verification_flow)
        // Loaded before it is handed to the view below, so the view runs the caller's recognisers.
        recognizerBundle.loadFromIntent(intent)
        beepResource = intent.getIntExtra(EXTRAS_BEEP_RESOURCE, 0)

        recognizerView = findViewById(R.id.recognizerView)
        recognizerView.setRecognizerBundle(recognizerBundle)
        recognizerView.setScanResultListener(this)
        recognizerView.setCameraEventsListener(this)
        (intent.getSerializableExtra(EXTRAS_CAMERA_TYPE) as? CameraType)?.let {
            recognizerView.cameraType = it
        }
        recognizerView.setInitialOrientation(Orientation.ORIENTATION_PORTRAIT)
        // Called after all settings above are in place; start, resume, pause, stop and destroy
        // then track the activity's own callbacks.
        recognizerView.create()

        findViewById<ImageView>(R.id.icon_back).setOnClickListener { cancelScan() }
        // The manager is not kept: its constructor does all its work by showing the overlay views.
        DocumentViewfinderManager(
            findViewById<ViewfinderShapeView>(R.id.viewfinderRectangle),
            findViewById<TextView>(R.id.tvCardMessage),
            findViewById<ImageView>(R.id.ivCardIcon)
        )
    }

    override fun onStart() {
        super.onStart()
        recognizerView.start()
    }

    override fun onResume() {
        super.onResume()
        recognizerView.resume()
    }

    override fun onPause() {
        super.onPause()
        recognizerView.pause()
    }

    override fun onStop() {
        super.onStop()
        recognizerView.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        recognizerView.destroy()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        cancelScan()
    }

    override fun onScanningDone(recognitionSuccessType: RecognitionSuccessType) {
        // Recognition is paused before the result is written, so no further frame is processed
        // while the activity finishes.
        recognizerView.pauseScanning()
        beep()
        val data = Intent()
        recognizerBundle.saveToIntent(data)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onCameraPermissionDenied() {
        // This only asks; the user's answer arrives in onRequestPermissionsResult below.
        cameraPermissionManager.askForCameraPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CameraPermissionManager.CAMERA_PERMISSION_REQUEST_CODE) {
            // An empty grantResults, which Android passes when the request is interrupted, is
            // treated like a refusal and cancels the scan.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recognizerView.resume()
            } else {
                cancelScan()
            }
        }
    }

    override fun onError(ex: Throwable) {
        ex.printStackTrace()
        cancelScan()
    }

    override fun onCameraPreviewStarted() {}

    override fun onCameraPreviewStopped() {}

    override fun onAutofocusFailed() {}

    override fun onAutofocusStarted(focusAreas: Array<out Rect>?) {}

    override fun onAutofocusStopped(focusAreas: Array<out Rect>?) {}

    /**
     * setResult comes before finish, so the caller receives RESULT_CANCELED with no data.
     */
    private fun cancelScan() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The player releases itself once the sound has played.
     */
    private fun beep() {
        if (beepResource == 0) return
        // MediaPlayer.create returns null when the sound cannot be loaded; the safe call then
        // skips playback and the scan result is returned anyway.
        MediaPlayer.create(applicationContext, beepResource)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
