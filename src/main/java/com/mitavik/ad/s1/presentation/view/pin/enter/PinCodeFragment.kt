/*
 * Collects a PIN through a custom keypad and checks it through the view model. A match logs login
 * events and hands off to MainActivity. A mismatch shows the error view, shakes the keypad and
 * clears it. Entered digits flow from PinLockView to the listener's onComplete, then to
 * PinCodeViewModel.checkPin. The forgot-PIN screen is reached the other way round: the click calls
 * the view model, which posts directions that this fragment observes and passes to the nav
 * controller.
 */
package com.mitavik.ad.s1.presentation.view.pin.enter

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.extensions.shouldMakeInvisible
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.presentation.view.pin.custom_view.IndicatorDots
import com.mitavik.ad.s1.presentation.view.pin.custom_view.PinLockListener
import com.mitavik.ad.s1.presentation.view.pin.custom_view.PinLockView
import com.mitavik.ad.s1.util.logFacebookLoginEvent
import com.mitavik.ad.s1.util.logFirebaseLoginEvent
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class PinCodeFragment : Fragment(R.layout.fragment_pin_code) {

    companion object {
        /**
         * Passed to the keypad through setPinLength after the indicator dots and listener are
         * attached.
         */
        private const val PIN_LENGTH = 6
    }

    // The Koin scope is taken when the fragment is constructed; the view model is resolved on first use
    val viewModel: PinCodeViewModel by koinLifecycleScope.let { scope ->
        lazy(LazyThreadSafetyMode.NONE) { scope.get<PinCodeViewModel>() }
    }

    private var mPinLockView: PinLockView? = null
    /**
     * Counts wrong entries for this fragment instance only; it is a plain field, so it restarts at
     * zero whenever the fragment is recreated.
     */
    private var mTryCount: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            viewModel.setInputPatams(null)
        }
        // Observing with viewLifecycleOwner ties navigation to the view's lifetime, so a recreated
        // view registers a fresh observer instead of stacking one per view.
        safeObserve(viewModel.navDirections, viewLifecycleOwner) { findNavController().navigate(it) }

        view.findViewById<TextView>(R.id.forgot_pin).setOnClickListener {
            onForgotPinClicked()
        }

        this.view?.findViewById<View>(R.id.error_pin)!!.shouldMakeInvisible(true)

        val mPinLockListener = object : PinLockListener {
            override fun onComplete(pin: String?) {
                // checkPin hashes the entry and returns false when the hash is null, so only a
                // stored-hash match reaches the login branch.
                if (viewModel.checkPin(pin!!)) {
                    context?.let { logFacebookLoginEvent(it) }
                    logFirebaseLoginEvent()
                    startMainActivity()
                } else {
                    handleErrorPin()
                }
            }

            override fun onEmpty() {
            }

            override fun onPinChange(pinLength: Int, intermediatePin: String?) {
            }
        }

        // The keypad is configured in this order: dots attached, listener set, length set, then
        // invalidate redraws it with those settings.
        mPinLockView = this.view?.findViewById(R.id.pin_code_block)
        val mIndicatorDots = this.view?.findViewById<IndicatorDots>(R.id.indicator_dots)!!
        mPinLockView?.attachIndicatorDots(mIndicatorDots)
        mPinLockView?.setPinLockListener(mPinLockListener)
        mPinLockView?.setPinLength(PIN_LENGTH)
        mIndicatorDots.setIndicatorType(2)
        mPinLockView?.invalidate()
    }

    private fun handleErrorPin() {
        this.view?.findViewById<View>(R.id.error_pin)!!.shouldMakeGone(false)
        shake()
        mTryCount += 1
        // Clearing the keypad lets the user type a fresh PIN while the shake animation runs.
        mPinLockView?.resetPinLockView()

        when (mTryCount) {
            1 -> {
                mPinLockView?.resetPinLockView()
            }
            2 -> {
                mPinLockView?.resetPinLockView()
            }
        }
    }

    /**
     * The host activity's intent data is copied across, so a URI that opened this screen still
     * reaches MainActivity; finishing afterwards keeps the PIN screen off the back stack.
     */
    private fun startMainActivity() {
        Intent(requireContext(), MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            data = activity?.intent?.data
            startActivity(this)
        }
        requireActivity().finish()
    }

    private fun onForgotPinClicked() {
        viewModel.showForgotPin()
    }

    private fun shake() {
        // Moves the keypad's translationX through shrinking offsets of 25, 15 and 6 pixels each
        // way, ending at 0, over 1000 ms.
        val objectAnimator = ObjectAnimator
                .ofFloat(
                        mPinLockView,
                        "translationX",
                        0f,
                        25f,
                        -25f,
                        25f,
                        -25f,
                        15f,
                        -15f,
                        6f,
                        -6f,
                        0f
                )
                .setDuration(1000)

        objectAnimator.start()
    }

}
