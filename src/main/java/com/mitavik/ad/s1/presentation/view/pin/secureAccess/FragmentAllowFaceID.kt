/*
 * Asks whether the user wants to allow Face ID, requests camera permission and runs a Goldfinger
 * biometric prompt, reporting each outcome to AllowFaceIDViewModel. The view model answers through
 * observed events: navigation directions, an error string resource, a request to open
 * MainActivity, and a back event. The back event unwinds to one of two summary destinations, or
 * restarts MainActivity when neither is on the stack. The flow runs only once per request: on a
 * return visit after biometrics were requested, onViewCreated clears that state and goes back
 * instead.
 */
package com.mitavik.ad.s1.presentation.view.pin.secureAccess

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import co.infinum.goldfinger.Goldfinger

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.observeInto

import org.koin.androidx.scope.lifecycleScope

class FragmentAllowFaceID :
    Fragment(R.layout.fragment_sign_up_allow_face_id){

    /**
     * Resolved from the Koin lifecycle scope on first use; NONE skips locking, so it must only be
     * touched from the main thread.
     */
    val viewModel: AllowFaceIDViewModel by lazy(LazyThreadSafetyMode.NONE) { lifecycleScope.get<AllowFaceIDViewModel>() }

    companion object {
        const val CAMERA_REQUEST_CODE = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navDirections.safeObserve(viewLifecycleOwner){findNavController().navigate(it)}
        viewModel.showMainActivity .observeInto(viewLifecycleOwner, ::navigateToMainActivityForExpert)
        // The payload is a string resource id; the alert is skipped when the fragment is detached
        // from its activity.
        viewModel.errorSingleEvent .safeObserve(viewLifecycleOwner){ activity?.let { activity -> activity.alertOk(getString(it)) }}

        requireView().findViewById<Toolbar>(R.id.toolbar).setupWithNavController(
            findNavController(), AppBarConfiguration.Builder(findNavController().graph)
            .setFallbackOnNavigateUpListener{false}
            .build()
        )
        // Clears the label that setupWithNavController applies from the destination.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        // Replaces the up handler installed by setupWithNavController, so the navigation icon acts
        // like the system back button.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener{activity?.onBackPressed()}
        viewModel.backSingleEvent.safeObserve(viewLifecycleOwner) {

            // Pops to summaryFragment first, then urgentAppointmentSummary; only when neither is
            // on the back stack does it relaunch MainActivity.
            if (!findNavController().popBackStack(R.id.summaryFragment, false)
                && !findNavController().popBackStack(R.id.urgentAppointmentSummary, false)
            )
                navigateToMainActivityForExpert()
        }

        val goldfinger = Goldfinger.Builder(requireContext()).build()

        // canAuthenticate is false on devices without usable biometrics, which skips the dialog
        // and reports failure straight away.
        if (!viewModel.hasRequestedBiometric()) {
            if (goldfinger.canAuthenticate()) {
                createDialog()
            } else
                viewModel.biometricFailed()

        } else {
            viewModel.clearBiometric()
            viewModel.backSingleEvent.postValue(true)
        }
    }

    private fun createDialog() {
        val dialog = MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                requireContext(), R.style.AlertDialog
            )
        ).setTitle(R.string.do_you_want_to_allow_face_id)
            .setMessage(R.string.mitavik_uses_face_id)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> checkCameraPermission() }.setNegativeButton(
                R.string.don_t_allow
            ) { _, _ ->
                viewModel.biometricFailed()
            }.create()
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(), android.Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(android.Manifest.permission.CAMERA), CAMERA_REQUEST_CODE
            )
        } else {
            checkBiometrics()
        }
    }

    /**
     * The result arrives here because requestPermissions was called on the fragment rather than
     * its activity.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        when (requestCode) {
            CAMERA_REQUEST_CODE -> {
                // An empty grantResults array is treated as a denial.
                if ((grantResults.isNotEmpty() &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    checkBiometrics()
                } else {
                    viewModel.biometricFailed()
                }
                return
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    private fun checkBiometrics() {
        // Builds a new Goldfinger and checks canAuthenticate again, since biometric availability
        // can change while the dialog and permission request are showing.
        val goldfinger = Goldfinger.Builder(requireContext()).build()
        if (goldfinger.canAuthenticate()) {
            val params = Goldfinger.PromptParams.Builder(requireActivity()).title(R.string.fp_title)
                .negativeButtonText(R.string.cancel).build()
            goldfinger.authenticate(params, object : Goldfinger.Callback {
                override fun onResult(result: Goldfinger.Result) {
                    if (result.type() == Goldfinger.Type.SUCCESS) {
                        viewModel.biometricSuccess()
                    } else {
                        // Only these reasons end the attempt. Any other non-success result is
                        // ignored, which leaves the prompt running.
                        when (result.reason()) {
                            Goldfinger.Reason.CANCELED,
                            Goldfinger.Reason.USER_CANCELED,
                            Goldfinger.Reason.TIMEOUT,
                            Goldfinger.Reason.AUTHENTICATION_FAIL,
                            Goldfinger.Reason.NEGATIVE_BUTTON -> {
                                viewModel.biometricFailed()
                                // Cancels the prompt so it does not stay open after the failure is
                                // reported.
                                goldfinger.cancel()
                            }
                            else -> {}
                        }
                    }
                }

                // Any exception from the library is reported as a failure as well.
                override fun onError(e: Exception) {
                    viewModel.biometricFailed()
                }
            })
        } else {
            viewModel.biometricFailed()
        }
    }

    fun navigateToMainActivityForExpert() {
        Intent(
            context, MainActivity::class.java
        ).also {
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Passes the host activity's intent data on to MainActivity, so a URI that launched
            // the flow reaches the new activity.
            it.data = activity?.intent?.data
            startActivity(it)
        }
        // Finishes the current activity so back navigation cannot return to this flow.
        requireActivity().finish()
    }
}
