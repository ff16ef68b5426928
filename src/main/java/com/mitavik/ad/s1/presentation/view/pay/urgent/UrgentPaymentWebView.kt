/*
 * Runs a reservation's payment page in a WebView and counts down the time left to pay.
 * onViewCreated passes the navigation args to the view model, loads payUrls.url and intercepts the
 * payment callback URL, which goes to getCallBack. Outcomes come back through view-model LiveData:
 * error and event observers show an alert and pop the back stack, while confirmedAction logs
 * purchase analytics and asks for the confirmation step. The countdown is rebuilt from bookTime on
 * every onStart and cancelled in onStop. Expiry shows an alert and leaves the screen.
 */
package com.mitavik.ad.s1.presentation.view.pay.urgent

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragment
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.logFacebookPurchaseEvent
import com.mitavik.ad.s1.util.logFacebookSubscribeEvent
import com.mitavik.ad.s1.util.logFirebasePurchaseEvent
import com.mitavik.ad.s1.util.showProgress
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope
import kotlin.math.max

class UrgentPaymentWebView : Fragment(R.layout.fragment_webview) {

    /**
     * Created in onStart and cancelled in onStart, onStop and on the intercepted callback, so a
     * finished payment does not later raise the expiry alert.
     */
    var counterDownTimer: CountDownTimer? = null
    val viewModel: UrgentPaymentViewModel by koinScope.inject()
    val args: UrgentPaymentWebViewArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireActivity().showProgress(viewModel, this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) { navDirections ->
            findNavController().navigate(navDirections)
        }

        requireView().findViewById<View>(R.id.toolbarContainer).shouldMakeGone(true)

        view.findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        view.findViewById<WebView>(R.id.web_view).settings.useWideViewPort = true
        view.findViewById<WebView>(R.id.web_view).settings.loadWithOverviewMode = true
        view.findViewById<WebView>(R.id.web_view)
            .setWebViewClient(object : WebViewClient() {

                // Returning true keeps the WebView from loading the URL itself; returning false
                // lets every other page load normally.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url: String? = request?.url?.toString()
                    url?.let {
                        // Intercept the payment callback and hand it to the view model
                        if (it.startsWith("https://api.booking.example/api/v1/appointments/" + viewModel.summaryData.reservation.id + "/payment/callback")) {
                            counterDownTimer?.cancel()
                            viewModel.getCallBack(it)
                            return true
                        }
                    }
                    return false
                }

                // A load error shows the platform's description under the payment-error text, then
                // leaves the page.
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    requireActivity().alertOk(
                        R.string.ui_payment_error_title, getString(R.string.ui_payment_error_message) + "\n\n" + description
                    )
                    findNavController().popBackStack()
                }
            })

        view.findViewById<WebView>(R.id.web_view).loadUrl(viewModel.payUrls.url)

        // alertError and alertNotSuccess build the same payment-error dialog, while alertEvent
        // shows its message under the note title; all three then pop the back stack.
        viewModel.alertError.observe(viewLifecycleOwner) { message ->
            requireActivity().alertOk(
                R.string.ui_payment_error_title,
                getString(R.string.ui_payment_error_message) + "\n\n" + message
            )
            findNavController().popBackStack()
        }

        viewModel.alertNotSuccess.observe(viewLifecycleOwner) { message ->
            requireActivity().alertOk(
                R.string.ui_payment_error_title,
                getString(R.string.ui_payment_error_message) + "\n\n" + message
            )
            findNavController().popBackStack()
        }

        viewModel.alertEvent.observe(viewLifecycleOwner) { message ->
            requireActivity().alertOk(
                R.string.note,
                message
            )

            findNavController().popBackStack()
        }

        // Analytics are logged before showConfirmaton is called.
        viewModel.confirmedAction.observe(viewLifecycleOwner) {
            logPurchasedAnalyticsEvents()
            viewModel.showConfirmaton()
        }
    }

    /**
     * The Facebook events need a Context and are skipped when the fragment is detached; the
     * Firebase event is logged either way. All values come from args.summaryData, not the view
     * model's copy.
     */
    private fun logPurchasedAnalyticsEvents() {
        context?.also { context ->
            logFacebookPurchaseEvent(
                context,
                args.summaryData.reservation.cost,
                args.summaryData.reservation.currency
            )
            logFacebookSubscribeEvent(context, args.summaryData.reservation.id, args.summaryData.reservation.currency)
        }

        logFirebasePurchaseEvent(
            args.summaryData.reservation.id,
            args.summaryData.reservation.currency,
            args.summaryData.reservation.cost
        )
    }

    override fun onStart() {
        super.onStart()

        // Cancelling first means a restart after returning from the background never leaves two
        // timers running.
        counterDownTimer?.cancel()

        // The reservation is held for 15 minutes after booking
        val timeNow = System.currentTimeMillis()
        // TIME_ERROR_DELTA is added only to this expiry check, so the screen expires that much
        // earlier than the raw elapsed time would. The remaining time below is computed without
        // it.
        val timeDiff: Long = timeNow - viewModel.summaryData.bookTime + SummaryFragment.TIME_ERROR_DELTA
        val timeAppointment: Long = SummaryFragment.TIME_BOOKED

        if (timeDiff > timeAppointment) {
            timeEnd()
        } else {
            // With TIME_BOOKED at 15 minutes and 10 minutes elapsed, the timer starts at 300000
            // ms. max keeps the value from going negative.
            val timeRemaining: Long =
                max(0L, timeAppointment - (System.currentTimeMillis() - viewModel.summaryData.bookTime))

            // The timer ticks once per second, and each tick rewrites the remaining-time label.
            counterDownTimer = object : CountDownTimer(timeRemaining, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val formattedTime = formatRemainingTime(millisUntilFinished)

                    requireView().findViewById<TextView>(R.id.tvRemainingTimeout).text = formattedTime
                }

                override fun onFinish() {
                    timeEnd()
                }
            }.start()
        }
    }

    /**
     * For 125000 ms the result is 2 minutes and 5 seconds, giving "02:05". Minutes are taken
     * modulo 60, so whole hours do not appear.
     */
    private fun formatRemainingTime(timeInMillis: Long): String {
        val seconds: Int = ((timeInMillis / 1000) % 60).toInt()
        val minuts: Int = ((timeInMillis / (60 * 1000)) % 60).toInt()

        return String.format("%02d:%02d", minuts, seconds)
    }

    /**
     * Runs on the UI thread, and both calls go through activity?, so nothing happens once the
     * fragment is detached.
     */
    private fun timeEnd() {
        activity?.runOnUiThread {
            activity?.alertOk(
                R.string.ui_reservation_time_end_title,
                R.string.ui_reservation_time_end_message
            )

            activity?.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()

        // No ticks arrive while the fragment is stopped; onStart works the remaining time out
        // again from bookTime, so the countdown stays accurate.
        counterDownTimer?.cancel()
    }
}
