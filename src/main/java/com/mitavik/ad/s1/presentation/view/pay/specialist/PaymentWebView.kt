/*
 * Hosts a payment page in a WebView and watches its redirects for this reservation's callback URL,
 * which it hands to the view model. The outcome then comes back through view-model LiveData.
 * Errors and unsuccessful payments show an alert and pop the back stack. A confirmed payment logs
 * purchase analytics and asks the view model to show the confirmation. The view model also emits
 * the navigation directions this fragment follows.
 */
package com.mitavik.ad.s1.presentation.view.pay.specialist

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.logFacebookPurchaseEvent
import com.mitavik.ad.s1.util.logFacebookSubscribeEvent
import com.mitavik.ad.s1.util.logFirebasePurchaseEvent
import com.mitavik.ad.s1.util.showProgress

import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class PaymentWebView : Fragment(R.layout.fragment_webview) {

    /**
     * The view model comes from the Koin scope tied to this fragment's lifecycle and is created on
     * first access, which is the showProgress call in onAttach.
     */
    private val viewModel by koinLifecycleScope.inject<PayViewModel>()
    private val args: PaymentWebViewArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().showProgress(viewModel, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.e("TAG", "onViewCreated: ${args.payment.url} ")

        // This coroutine runs in the fragment's lifecycleScope, not the view's, so it is cancelled
        // only when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            this.findNavController().navigate(it)
        }

        view?.findViewById<View?>(R.id.toolbarContainer)!!.shouldMakeGone(true)
        // JavaScript is turned on for the payment page. The wide viewport and overview mode
        // settings fit the page to the screen width.
        view.findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        view.findViewById<WebView>(R.id.web_view).settings.useWideViewPort = true
        view.findViewById<WebView>(R.id.web_view).settings.loadWithOverviewMode = true

        view.findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself. For reservation id 42,
            // a request to the callback prefix with a query such as "?status=ok" matches and goes
            // to getCallBack; any other URL returns false and loads normally.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Log.e("RequestUrl", "shouldOverrideUrlLoading: ${request?.url?.toString()}")
                // The payment provider redirects to this reservation's callback URL once payment ends
                if (request?.url?.toString()
                        ?.startsWith("https://api.clinic-booking.example/api/v1/appointments/${viewModel.summaryData.reservation.id}/payment/callback") == true
                ) {
                    viewModel.getCallBack(request.url?.toString()!!)
                    return true
                }
                return false
            }

            // This overload handles load errors by showing the error text with the WebView's
            // description appended, then leaving the screen.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                requireActivity().alertOk(
                    title = R.string.ui_payment_error_title,
                    message = getString(R.string.ui_payment_error_message) + "\n\n" + description,
                )

                this@PaymentWebView.findNavController().popBackStack()
            }
        }
        // loadUrl reads payUrls from the view model, so that value must already be set when this
        // line runs.
        view.findViewById<WebView>(R.id.web_view).loadUrl(viewModel.payUrls.url)
        // alertError and alertNotSuccess are handled the same way: an alert with the emitted text
        // appended, then the back stack is popped.
        viewModel.alertError.observe(viewLifecycleOwner) {
            requireActivity().alertOk(
                title = R.string.ui_payment_error_title,
                message = getString(R.string.ui_payment_error_message) + "\n\n" + it
            )

            this.findNavController().popBackStack()


        }

        viewModel.alertNotSuccess.observe(viewLifecycleOwner) {
            requireActivity().alertOk(
                title = R.string.ui_payment_error_title,
                message = getString(R.string.ui_payment_error_message) + "\n\n" + it
            )

            this.findNavController().popBackStack()
        }

        // This path leaves the screen without logging analytics or showing a confirmation.
        viewModel.confirmedActionED.observe(viewLifecycleOwner) {
            this.findNavController().popBackStack()
        }

        // Analytics and the confirmation happen only when the navigation arguments carry
        // summaryData. When it is null, the event is ignored.
        viewModel.confirmedAction.observe(viewLifecycleOwner) {
            args.summaryData?.also {
                logPurchasedAnalyticsEvents()
                viewModel.showConfirmation()
            }
        }
    }

    /**
     * The Facebook events are sent only while a context is attached, but the Firebase event is
     * always sent. The non-null assertions rely on the summaryData check made by the caller.
     */
    private fun logPurchasedAnalyticsEvents() {
        context?.also {
            logFacebookPurchaseEvent(
                it,
                args.summaryData!!.reservation.cost,
                args.summaryData!!.reservation.currency,
            )
            logFacebookSubscribeEvent(
                it,
                args.summaryData!!.reservation.id,
                args.summaryData!!.reservation.currency,
            )
        }
        logFirebasePurchaseEvent(
            args.summaryData!!.reservation.id,
            args.summaryData!!.reservation.currency,
            args.summaryData!!.reservation.cost,
        )
    }

}
