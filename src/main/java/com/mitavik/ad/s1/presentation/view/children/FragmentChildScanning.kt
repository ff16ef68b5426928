/*
 * Runs a camera scan of a child's identity document with one BlinkID recognizer and returns the
 * data it reads to the previous screen. onViewCreated builds the RecognizerRunnerView with its
 * recognizer bundle, viewfinder overlay and point overlays, and each lifecycle callback passes
 * start, resume, pause, stop and destroy on to that view. The scan ends on the scanner's thread
 * and is handed to the UI thread. There the birth date is checked against args.ageLimit, and the
 * fields are either posted as a fragment result before popping back or turned into navigation to
 * an error screen. The two overlay views sit in the companion object so the nested detection
 * callback, which has no outer instance, can reach them.
 */
package com.mitavik.ad.s1.presentation.view.children

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdRecognizer
import com.microblink.hardware.orientation.Orientation
import com.microblink.metadata.MetadataCallbacks
import com.microblink.metadata.detection.FailedDetectionCallback
import com.microblink.metadata.detection.points.DisplayablePointsDetection
import com.microblink.metadata.detection.points.PointsDetectionCallback
import com.microblink.metadata.detection.points.PointsType
import com.microblink.recognition.RecognitionSuccessType
import com.microblink.util.CameraPermissionManager
import com.microblink.view.CameraEventsListener
import com.microblink.view.OnActivityFlipListener
import com.microblink.view.ocrResult.OcrResultDotsView
import com.microblink.view.recognition.RecognizerRunnerView
import com.microblink.view.recognition.ScanResultListener
import com.microblink.view.viewfinder.ViewfinderShapeView
import com.microblink.view.viewfinder.points.PointSetView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.presentation.view.user.signup.scanning.blinkid.DocumentViewfinderManager
import com.mitavik.ad.s1.util.checkAge
import org.koin.android.ext.android.inject
import org.koin.core.KoinComponent

class FragmentChildScanning : Fragment(R.layout.fragment_child_scanning), ScanResultListener,
    CameraEventsListener, OnActivityFlipListener, KoinComponent {
    /**
     * Supplies ageLimit for the age check, isUrgent for the error screen and the done result, and
     * isMentalHealth for the done result.
     */
    private val args: FragmentChildScanningArgs by navArgs()
    private val userInteractor: UserInteractor by inject()
    private var mCameraPermissionManager: CameraPermissionManager? = null
    /**
     * Holds the beep player only between onResume and onPause. soundNotification does nothing
     * while this is null.
     */
    private var mMediaPlayer: MediaPlayer? = null
    lateinit var mRecognizerView: RecognizerRunnerView
    private lateinit var recognizerBundle: RecognizerBundle


    /**
     * CameraEventsListener requires these camera callbacks, and this screen does nothing on them.
     */
    override fun onCameraPreviewStarted() {
    }

    override fun onCameraPreviewStopped() {
    }

    override fun onAutofocusStarted(p0: Array<out Rect>?) {
    }

    override fun onAutofocusStopped(p0: Array<out Rect>?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // listening for updates
        setFragmentResultListener("updateChildDone") { key, bundle ->
            val result = bundle.getBoolean(IS_DONE)
            if (result) {
                goBack()
            }
        }
        // get the reference to the RecognizerRunnerView
        mRecognizerView = view.findViewById(R.id.recognizerView)
        // The spread turns the one-element array from createRecognizers into the bundle's varargs.
        recognizerBundle = RecognizerBundle(*createRecognizers())
        mRecognizerView.setRecognizerBundle(recognizerBundle)
        mRecognizerView.setScanResultListener(this)
        mRecognizerView.setCameraEventsListener(this)
        // set callback for detection
        setupMetadataCallbacks()

        // set the initial orientation to portrait
        mRecognizerView.setInitialOrientation(Orientation.ORIENTATION_PORTRAIT)

        // check if application has camera permission or not
        checkCameraPermission()
        // create() is called after the bundle, the listeners, the metadata callbacks and the
        // initial orientation are set, so the view is built with them in place.
        mRecognizerView.create()

        // add child view to the recognizer view by inflating it - this is used for document scanning.
        val scanningOverlay: View = layoutInflater.inflate(R.layout.item_blinkid_viewfinder, null)
        val closeRegistrationButton: ImageView = scanningOverlay.findViewById(R.id.icon_back)
        closeRegistrationButton.setOnClickListener { goBack() }
        // initialize documentViewfinderRectangle - used for tracking of BlinkID document position
        val documentViewfinderRectangle = scanningOverlay.findViewById<ViewfinderShapeView>(R.id.viewfinderRectangle)
        val cardMessage = scanningOverlay.findViewById<TextView>(R.id.tvCardMessage)
        val cardIcon = scanningOverlay.findViewById<ImageView>(R.id.ivCardIcon)
        val documentViewfinderManager =
            DocumentViewfinderManager(documentViewfinderRectangle, cardMessage, cardIcon)
        // add child view so it is recognized as part of viewfinder
        mRecognizerView.addChildView(scanningOverlay, true)
        // initialize mrtd point set view with correct orientation
        mMrzPointSetView = PointSetView(
            requireContext(),
            null,
            mRecognizerView.hostScreenOrientation,
            7,
            ContextCompat.getColor(requireContext(), R.color.mb_mrz_point_color)
        )

        // add child view so it is recognized as part of point overlay
        mRecognizerView.addChildView(mMrzPointSetView!!, false)

        // initialize ocr view with correct orientation
        mOcrView = OcrResultDotsView(
            requireContext(),
            mRecognizerView.hostScreenOrientation,
            mRecognizerView.initialOrientation
        )

        // add child view so it is recognized as part of point overlay
        mRecognizerView.addChildView(mOcrView!!.view, false)
    }

    /**
     * Request code 1 must match the code onRequestPermissionsResult checks, or the answer is
     * passed to super instead.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                // A denial asks again while the system still shows the request; after "don't ask
                // again" it is not repeated. A grant needs no further action because the view is
                // already created.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) checkCameraPermission()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Set callbacks for points and failed detection during recognition.
     */
    private fun setupMetadataCallbacks() {
        // Only the points callback is assigned, so detection events reach
        // PointsAndFailedDetectionCallback through onPointsDetection.
        val metadataCallbacks = MetadataCallbacks()
        metadataCallbacks.pointsDetectionCallback = PointsAndFailedDetectionCallback()
        mRecognizerView.metadataCallbacks = metadataCallbacks
    }

    /**
     * Creates and returns array with recognizers that you want to use for scanning.
     *
     * @return array of recognizers that you want to use
     */
    private fun createRecognizers(): Array<BlinkIdRecognizer> {
        // Only one recognizer goes into the bundle, which is why finishWithResults can read
        // recognizers[0].
        val blinkIdRecognizer = BlinkIdRecognizer()
        // return the face image and the encoded full document image
        blinkIdRecognizer.returnFaceImage = true
        // Encoding the full document image makes it available as a byte array through
        // encodedFullDocumentImage, which passData saves.
        blinkIdRecognizer.returnFullDocumentImage = true
        blinkIdRecognizer.encodeFullDocumentImage = true
        return arrayOf(blinkIdRecognizer)
    }

    override fun onResume() {
        super.onResume()
        // resume recognition in mRecognizerView
        mRecognizerView.resume()
        // A new player is created on every resume and dropped again in onPause, so a beep can only
        // play while the fragment is resumed.
        mMediaPlayer = MediaPlayer.create(requireContext(), R.raw.beep)
    }

    override fun onStart() {
        super.onStart()
        // notify mRecognizerView about start
        mRecognizerView.start()
    }

    override fun onPause() {
        super.onPause()
        // pause recognition in mRecognizerView
        mRecognizerView.pause()
        // Clearing the field here lets the completion listener in soundNotification release a
        // player that was still playing when the fragment paused.
        if (mMediaPlayer != null) {
            mMediaPlayer = null
        }
    }

    override fun onStop() {
        super.onStop()
        // notify mRecognizerView about stop
        mRecognizerView.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // notify mRecognizerView about destroy
        mRecognizerView.destroy()
    }

    private fun soundNotification() {
        if (mMediaPlayer != null) {
            mMediaPlayer?.start()
            // The listener releases the player only if onPause has cleared the field by the time
            // playback ends. While the fragment stays resumed, the same player is kept for the
            // next beep.
            mMediaPlayer?.setOnCompletionListener { mp ->
                if (mMediaPlayer == null) {
                    mp.release()
                }
            }
        }
    }

    override fun onScanningDone(recognitionSuccessType: RecognitionSuccessType) {
        // play the notification sound on the UI thread
        requireActivity().runOnUiThread(::soundNotification)
        // pause scanning
        mRecognizerView.pauseScanning()
        // This runs on the scanning thread, so the results are handled on the UI thread.
        requireActivity().runOnUiThread(::finishWithResults)
    }

    private fun finishWithResults() {
        // Any failure here (a bad cast, a missing MRZ field, a short string) is printed and shows
        // the scan error screen, as a failed scan does.
        try {
            val recognizer = recognizerBundle.recognizers[0]
            val result = recognizer.result as BlinkIdRecognizer.Result
            val recognitionResults = result.mrzResult
            // Drops the last character of the date's string form. A string of length 11 keeps its
            // first 10 characters, and an empty string throws, which the catch below handles.
            val getchildBirthDate =
                recognitionResults.dateOfBirth.date.toString().substring(
                    0,
                    recognitionResults.dateOfBirth.date.toString().length - 1
                )
            // Only a false result from checkAge lets the scanned data be returned. Any other
            // result leads to the regulation error, which carries args.ageLimit.
            if (!checkAge(getchildBirthDate, args.ageLimit)) {
                val childFirstName =
                    recognitionResults.secondaryId.capitalizeWords()
                val childLastName =
                    recognitionResults.primaryId.capitalizeWords()
                val gender = recognitionResults.gender
                val mrzText = recognitionResults.mrzText
                // Takes the characters from index 15 up to, but not including, 27, which is 12
                // characters. MRZ text shorter than 27 characters throws and ends in the generic
                // error screen.
                val civilId = mrzText.substring(5 + 10, 5 + 22)
                val backCard = result.encodedFullDocumentImage
                passData(
                    childFirstName,
                    childLastName,
                    getchildBirthDate,
                    civilId,
                    gender,
                    backCard
                )

            } else {
                // The age error has no second line, so an empty subtitle is passed.
                errorChildScanning(
                    getString(
                        R.string.due_to_local_regulations_it_is_not_possible,
                        args.ageLimit
                    ),
                    ""
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorChildScanning(
                getString(R.string.something_went_wrong_while_scanning),
                getString(R.string.please_try_again)
            )
        }
    }

    /**
     * Recognition errors go to the same generic error screen as a failure inside
     * finishWithResults.
     */
    override fun onError(ex: Throwable) {
        ex.printStackTrace()
        errorChildScanning(
            getString(R.string.something_went_wrong_while_scanning),
            getString(R.string.please_try_again)
        )
    }

    /**
     * A failed autofocus clears the OCR dots so stale positions are not left on screen.
     */
    override fun onAutofocusFailed() {
        mOcrView?.clearDisplayedContent()
    }

    /**
     * Navigates to the error screen with the given texts and args.isUrgent. This screen stays in
     * the back stack under it.
     */
    private fun errorChildScanning(title: String, subtitle: String) {
        val action = FragmentChildScanningDirections.actionScanningChildCardToErrorChildScanning(
            title,
            subtitle,
            args.isUrgent
        )
        findNavController().navigate(action)
    }

    override fun onCameraPermissionDenied() {
        mCameraPermissionManager?.askForCameraPermission()
    }

    /**
     * Keeps the OCR overlay in step with the host orientation when the activity flips. The MRZ
     * point view keeps the orientation it was built with.
     */
    override fun onActivityFlip() {
        mOcrView?.setHostActivityOrientation(mRecognizerView.hostScreenOrientation)
    }

    /**
     * Feeds each detection to only the overlay matching its points type, and clears the other
     * overlay. MRTD points go to the point set view, OCR results go to the dots view, and any
     * other type clears both.
     */
    private class PointsAndFailedDetectionCallback : PointsDetectionCallback,
        FailedDetectionCallback {

        /**
         * A failed detection wipes both overlays so no outline from an earlier frame stays
         * visible.
         */
        override fun onDetectionFailed() {
            mMrzPointSetView?.clearDisplayedContent()
            mOcrView?.clearDisplayedContent()
        }

        override fun onPointsDetection(displayablePointsDetection: DisplayablePointsDetection) {
            if (mMrzPointSetView != null) {
                // The enum values are compared by identity, which is the same as equality for enum
                // constants.
                if (displayablePointsDetection.pointsType === PointsType.MRTD_DETECTION) {
                    mMrzPointSetView?.setDisplayablePointsDetection(displayablePointsDetection)
                    mMrzPointSetView?.setDisplayablePointsDetection(displayablePointsDetection)

                } else {
                    mMrzPointSetView?.clearDisplayedContent()
                }
            }
            if (mOcrView != null) {
                if (displayablePointsDetection.pointsType === PointsType.OCR_RESULT) {
                    mOcrView?.addDisplayablePointsDetection(displayablePointsDetection)
                } else {
                    mOcrView?.clearDisplayedContent()
                }
            }
        }
    }

    /**
     * The IS_DONE value sent here is args.isUrgent, not a fixed true. The previous screen gets the
     * result when this fragment is popped.
     */
    private fun goBack() {
        setFragmentResult(
            SCANNING_DONE,
            bundleOf(IS_DONE to args.isUrgent, IS_MENTAL_HEALTH to args.isMentalHealth)
        )
        findNavController().popBackStack()
    }

    /**
     * Saves the document image through the user interactor, posts the text fields under
     * CHILD_DATA_SCANNED, and then pops this screen. The result is set before the pop so the
     * listener on the previous screen can receive it.
     */
    private fun passData(
        firstName: String,
        lastName: String,
        birthDate: String,
        civilID: String,
        gender: String,
        backCard: ByteArray
    ) {
        userInteractor.saveCivilIdData(null, backCard)
        setFragmentResult(
            CHILD_DATA_SCANNED,
            bundleOf(
                FIRST_NAME to firstName,
                LAST_NAME to lastName,
                CIVIL_ID to civilID,
                BIRTHDAY to birthDate,
                GENDER to gender,
            )

        )
        findNavController().popBackStack()
    }

    /**
     * These fields are static, so every instance of this fragment shares them, and each
     * onViewCreated replaces the overlays with new views.
     */
    companion object {
        private var mMrzPointSetView: PointSetView? = null
        private var mOcrView: OcrResultDotsView? = null
        const val SCANNING_DONE = "scanningDone"
        const val IS_DONE = "isDone"
        const val IS_MENTAL_HEALTH = "isMentalHealth"
        const val UPDATE_CHILD_DONE = "updateChildDone"
        const val CHILD_DATA_SCANNED = "child_data_scanned"

        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
        const val CIVIL_ID = "civilID"
        const val BIRTHDAY = "birthDate"
        const val GENDER = "gender"
    }

}
