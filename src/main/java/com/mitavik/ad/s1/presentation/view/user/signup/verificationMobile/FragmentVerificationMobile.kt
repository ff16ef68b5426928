/*
 * Drives the sign-up phone verification screen. It shows a one-minute countdown and takes a code,
 * either typed into the OTP view or filled in from an SMS caught by the Play Services SMS
 * Retriever. It hands the phone number and code to VerificationPhoneViewModel for checking.
 * Observers on the view model's LiveData react to the outcome: they navigate, log analytics
 * events, hide the keyboard, ask for biometrics, or show the error block and alert dialogs. The
 * resend and error handlers share the countdown timer and the view captured in onViewCreated, so
 * they depend on onViewCreated having run first.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.hideKeyboard
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp.OTPListener
import com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp.OtpTextView
import com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp.broadcast.OTPBrodcastReceiver
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.logFacebookPhoneVerificationCompleteEvent
import com.mitavik.ad.s1.util.logFirebasePhoneVerificationCompleteEvent
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope
import timber.log.Timber

class FragmentVerificationMobile :
    BaseFragment(R.layout.fragment_sign_up_verification_mobile) {
    // Resolved from the Koin scope bound to this fragment's lifecycle
    val viewModel: VerificationPhoneViewModel by koinScope.inject()
    val args: FragmentVerificationMobileArgs by navArgs()
    /**
     * Holds the last complete code from the OTP view; it is overwritten on each completion just
     * before checkOTP reads it.
     */
    private var verifyCode = ""
    /**
     * Set once in onViewCreated and used both for checking the code and for resending the SMS.
     */
    private lateinit var currentPhone: String
    private lateinit var currentView: View
    /**
     * Replaced on every createTimer call; cancel calls assume onViewCreated has already created
     * one.
     */
    private lateinit var countDownTimer: CountDownTimer
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Launched on the fragment's lifecycle scope, so it is cancelled if the fragment is
        // destroyed before it completes.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        currentView = view
        // The !! makes a missing msisdn argument throw here, so this screen must be opened with
        // that argument.
        currentPhone = arguments?.getString("msisdn")!!
        // The first countdown is shown in timer1; a resend moves it to timer2.
        createTimer(view.findViewById(R.id.timer1))
        requireView().findViewById<Toolbar>(R.id.toolbar).setupWithNavController(
            findNavController(),
            AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    // Returning false means navigate-up is not handled when the graph has nowhere
                    // to go up to.
                    false
                }
                .build()
        )
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        // Set after setupWithNavController, this listener replaces the one it installed, so the
        // toolbar arrow behaves like the system back button.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<OtpTextView>(R.id.otp_view).setOtpListener(object :
            OTPListener {
            override fun onInteractionListener() {}

            // Receives the full code once the OTP view is filled, whether it was typed or set from
            // an SMS.
            override fun onOTPComplete(otp: String) {
                verifyCode = otp
                checkOTP()
            }
        })

        viewModel.loginAction.observe(viewLifecycleOwner) {
            context?.let { logFacebookPhoneVerificationCompleteEvent(it) }
            logFirebasePhoneVerificationCompleteEvent()
        }
        requireView().findViewById<TextView>(R.id.send_again).setOnClickListener {
            onSendCodeAgainClicked()
        }
        requireView().findViewById<TextView>(R.id.error_send_again).setOnClickListener {
            onSendCodeAgainClicked()
        }
        startSmsListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.errorSendingSmsAction.observe(viewLifecycleOwner) {
            onErrorSendingSms()
        }
        viewModel.loginAction.observe(viewLifecycleOwner) {
            context?.let { logFacebookPhoneVerificationCompleteEvent(it) }
            logFirebasePhoneVerificationCompleteEvent()
            currentView.hideKeyboard()
            checkBiometrics()
        }
        viewModel.errorOtpAction.observe(viewLifecycleOwner) {
            currentView.hideKeyboard()
            onErrorOTP()
        }
        viewModel.errorSingleEvent.observe(viewLifecycleOwner) { messageRes ->
            activity?.let { it.alertOk(getString(messageRes)) }
        }
        // Any error that carries a message shows the generic login error text rather than the
        // message itself.
        viewModel.errorData.safeObserve(viewLifecycleOwner) {
            it.message?.let { _ ->
                activity?.let { it.alertOk(getString(R.string.login_error_message)) }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the callback here keeps a late SMS from calling requireView, which throws once
        // the view is gone.
        stopSmsListener()
        super.onDestroyView()
    }

    private fun onErrorSendingSms() {
        countDownTimer.cancel()
        // Confirming the dialog sends the user back to the phone entry screen.
        requireActivity().alertOk(getString(R.string.error_sending_sms), okListener = {
            findNavController().navigate(R.id.enteringPhoneFragment)
        })
    }

    private fun startSmsListener() {
        // Does nothing when the fragment has no context.
        context?.let { ctx ->
            val task = SmsRetriever.getClient(ctx).startSmsRetriever()

            task.addOnSuccessListener {
                // The callbacks live on a shared object, so only the fragment that started
                // listening most recently gets codes, and only after the retriever has started.
                OTPBrodcastReceiver.OtpListener.otpReceived = {
                    requireView().findViewById<OtpTextView>(R.id.otp_view).setOTP(it)
                }
                OTPBrodcastReceiver.OtpListener.otpTimeOut = {
                    Timber.e("OTP Timeout")
                }
            }

            task.addOnFailureListener {
                Timber.e("Cannot Start SMS Retriever")
            }
        }
    }

    private fun stopSmsListener() {
        OTPBrodcastReceiver.OtpListener.otpReceived = null
        OTPBrodcastReceiver.OtpListener.otpReceived = null
    }

    private fun onErrorOTP() {
        currentView.findViewById<ConstraintLayout>(R.id.timeout1).shouldMakeGone(true)
        currentView.findViewById<ConstraintLayout>(R.id.timeout2).shouldMakeGone(true)
        currentView.findViewById<TextView>(R.id.send_again).shouldMakeGone(true)
        currentView.findViewById<LinearLayout>(R.id.error_block).shouldMakeGone(false)
    }

    private fun createTimer(timer: TextView) {
        countDownTimer =
            object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    timer.text = "${millisUntilFinished / 1000}s"
                }

                // When the minute runs out, the timeout and error blocks are hidden and only the
                // send-again link is shown.
                override fun onFinish() {
                    countDownTimer.cancel()
                    currentView.findViewById<LinearLayout>(R.id.error_block)
                        .shouldMakeGone(true)
                    currentView.findViewById<ConstraintLayout>(R.id.timeout1)
                        .shouldMakeGone(true)
                    currentView.findViewById<ConstraintLayout>(R.id.timeout2)
                        .shouldMakeGone(true)
                    currentView.findViewById<TextView>(R.id.send_again).shouldMakeGone(false)
                }
            }.start()
    }

    private fun onSendCodeAgainClicked() {
        currentView.findViewById<ConstraintLayout>(R.id.timeout1).shouldMakeGone(true)
        currentView.findViewById<ConstraintLayout>(R.id.timeout2).shouldMakeGone(false)
        currentView.findViewById<TextView>(R.id.send_again).shouldMakeGone(true)
        currentView.findViewById<LinearLayout>(R.id.error_block).shouldMakeGone(true)
        // The old timer is cancelled first so that its onFinish cannot change the layout while the
        // new countdown runs.
        countDownTimer.cancel()
        createTimer(currentView.findViewById(R.id.timer2))
        viewModel.sendSms(currentPhone)
        // The retriever is restarted so that the newly sent SMS can be picked up.
        stopSmsListener()
        startSmsListener()
    }

    private fun checkOTP() {
        viewModel.checkSms(currentPhone, verifyCode)
    }

    private fun checkBiometrics() {
        viewModel.showBiometric()
    }

    companion object {
        const val SMS_TOKEN = "sms_token"
    }
}
