/*
 * Starts the ID card scan as soon as the view is created, then handles the scan result and hands
 * the extracted fields to the view model. The same recognizerBundle instance is used both to build
 * the launch intent and to read the returned data. If the bundle is null when the result arrives,
 * the !! in onScanSuccess throws, the exception is caught, and onError runs. A non-OK result logs
 * a failure event and pops back. Navigation is driven by the view model's navDirections, which are
 * observed for the view's lifecycle.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.entities.recognizers.blinkid.generic.BlinkIdCombinedRecognizer
import com.microblink.hardware.camera.CameraType
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.user.signup.scanning.blinkid.CustomVerificationFlowActivity
import com.mitavik.ad.s1.util.logFirebaseAnalytics
import org.koin.androidx.scope.lifecycleScope
import org.koin.core.scope.Scope

class FragmentScanningCard : BaseFragment(R.layout.fragment_sign_up_scanning){

    private val scope: Scope = lifecycleScope
    /**
     * Resolved from the Koin lifecycle scope on first access, without synchronization.
     */
    private val viewModel: ScanningCardViewModel by lazy(LazyThreadSafetyMode.NONE) { scope.get() }
    private var recognizerBundle: RecognizerBundle? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Touching viewModel here creates it at attach time, before any view exists.
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        // Every view creation launches a new scan and replaces recognizerBundle. Popping back from
        // the error screen's rescan button recreates this view, so it scans again.
        startScanning()
    }

    private fun startScanning() {
        val intent =
            Intent(requireContext(), CustomVerificationFlowActivity::class.java).apply {
                val blinkIdCombinedRecognizer = BlinkIdCombinedRecognizer().apply { encodeFullDocumentImage = true }
                // Kept in a field because onScanSuccess loads the returned data back into these
                // same recognizer objects.
                recognizerBundle = RecognizerBundle(blinkIdCombinedRecognizer)
                recognizerBundle?.saveToIntent(this)
                putExtra("EXTRAS_BEEP_RESOURCE", R.raw.beep)
                putExtra("EXTRAS_CAMERA_TYPE", CameraType.CAMERA_BACKFACE)
            }
        startActivityForResult(intent, BLINKID_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is left to super alone.
        when (requestCode) {
            BLINKID_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    onScanSuccess(data!!)
                } else {
                    logFirebaseAnalytics(getScanningBundle(), FIREBASE_SCAN_FAILED_EVENT)
                    onScanCanceled()
                }
            }
        }
    }

    private fun onScanSuccess(data: Intent) {
        // load result data into the recognizers
        recognizerBundle?.loadFromIntent(data)

        try {
            // Index 0 is the combined recognizer added in startScanning. A null, wrong type or
            // empty list throws here and is caught below.
            val recognizer = (recognizerBundle!!).recognizers[0]
            val result = (recognizer?.result as BlinkIdCombinedRecognizer.Result).mrzResult

            // Date of birth, without its last character
            val outboundDOB = result.dateOfBirth.date.toString().let { it.substring(0, it.length - 1) }
            // Characters 15 through 26 of the MRZ text (12 characters) are taken as the civil id.
            // The same range is passed again to onDocumentScanned, and shorter MRZ text throws
            // into the catch.
            val civilId = result.mrzText.substring(15, 27)

            logFirebaseAnalytics(getScanningBundle(civilId), FIREBASE_SCAN_SUCCESS_EVENT)

            // The view model receives the scan only when both the age check passes and a secondary
            // id is present. Otherwise the age-limit message, filled with getAgeLimit(), is shown
            // through onErrorScanning.
            if (viewModel.checkAge(outboundDOB) && !result.secondaryId.isNullOrEmpty()
            ) {

                val scanning = (recognizerBundle!!).recognizers[0] as BlinkIdCombinedRecognizer

                viewModel.onDocumentScanned(
                    arguments?.getString("msisdn"),
                    outboundDOB,
                    result.gender,
                    result.secondaryId.capitalizeWords(),
                    result.primaryId.capitalizeWords(),
                    result.mrzText.substring(15, 27),
                    arguments?.getString("sms_token"),
                    scanning.result.encodedFrontFullDocumentImage,
                    scanning.result.encodedBackFullDocumentImage
                )
            } else {
                viewModel.onErrorScanning(
                    getString(
                        R.string.due_to_local_regulations_an_account_can_only_be_created_by_an_adult_aged_years_or_more,
                        viewModel.getAgeLimit()
                    ),
                    getString(R.string.your_parent_or_guardian_may_create_a_profile_for_you)
                )
            }
        } catch (e: Exception) {
            // Every failure in parsing the result ends here, whether a missing bundle, a bad cast
            // or an out-of-range substring, and leads to the rescan prompt.
            onError()
        }
    }

    private fun onError() {
        logFirebaseAnalytics(getScanningBundle(), FIREBASE_SCAN_FAILED_EVENT)

        viewModel.onErrorScanning(
            getString(R.string.something_went_wrong_while_scanning),
            getString(R.string.please_re_scan_your_id_card)
        )
    }

    private fun onScanCanceled() {
        findNavController().popBackStack()
    }

    /**
     * The civil id is added only when it is known, so failure events carry an empty bundle.
     */
    private fun getScanningBundle(civilId: String? = null): Bundle {
        val bundle = Bundle()
        civilId?.let { bundle.putString("civilId", civilId) }
        return bundle
    }

    companion object {
        const val BLINKID_REQUEST_CODE = 257
        const val SCANNING_REQUEST_KEY = "SCANNING_REQUEST_KEY"
        const val SCANNING_REQUEST_SUCCESS_KEY = "SCANNING_REQUEST_SUCCESS_KEY"
        const val FIREBASE_SCAN_FAILED_EVENT = "OCRScanningFailed_production"
        const val FIREBASE_SCAN_SUCCESS_EVENT = "OCRScanningSuccess_production"
    }

}
