/*
 * Shows a payment page in a WebView and turns its outcome into navigation. The fragment passes its
 * navigation arguments to a view model from the Koin lifecycle scope, loads that view model's
 * payment URL, and catches the redirect to an appointment-specific callback URL, handing it to the
 * view model instead of loading it. The view model answers through observed streams: errors and
 * unsuccessful results show an alert and pop back, while a confirmed action logs purchase
 * analytics and returns to the landing fragment.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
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
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.getLifecycleScope

class StigmatizedPaymentWebView : Fragment(R.layout.fragment_webview) {

    private val koinScope = getLifecycleScope()
    /**
     * Resolved once, on first access; onAttach makes that first access, so the view model exists
     * before the view does.
     */
    private val viewModel: StigmatizedPayViewModel by lazy(LazyThreadSafetyMode.NONE) { koinScope.get() }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        requireActivity().showProgress(viewModel, this)
    }

    val args: StigmatizedPaymentWebViewArgs by navArgs()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadUrl below reads payUrls right after this launch, without waiting for setInputPatams
        // to finish.
        lifecycleScope.launch { viewModel.setInputPatams(args) }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) { findNavController().navigate(it) }

        (this@StigmatizedPaymentWebView.view?.findViewById(R.id.toolbarContainer) as View).shouldMakeGone(true)



        view.findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        view.findViewById<WebView>(R.id.web_view).settings.useWideViewPort = true
        view.findViewById<WebView>(R.id.web_view).settings.loadWithOverviewMode = true
        view.findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {

            // Intercepts the payment gateway's redirect to the appointment callback URL
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                val loadingWebUrl = request?.url?.toString()
                // Matching is by prefix, so a redirect such as
                // ".../appointments/42/payment/callback?status=ok" still matches for appointment
                // 42, and the full URL is passed on.
                if (request != null && request.url != null && loadingWebUrl != null && loadingWebUrl.startsWith("https://bk.clinic-app.example/api/v1/appointments/${viewModel.summaryData.reservation.appointmentId}/payment/callback")) {
                    viewModel.getCallBack(request.url?.toString()!!)
                    // Returning true stops the WebView from loading the callback itself.
                    return true
                }
                // Any other URL is loaded by the WebView as usual.
                return false
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String)
            {
                // The WebView's error description is added to the alert text, and the page is
                // closed by popping back.
                requireActivity().alertOk(R.string.ui_payment_error_title, getString(R.string.ui_payment_error_message) + "\n\n" + description)
                findNavController().popBackStack()
            }


        }
        view.findViewById<WebView>(R.id.web_view).loadUrl(viewModel.payUrls.url)

        viewModel.alertError.observe(viewLifecycleOwner)
        { msg ->
            requireActivity().alertOk(R.string.ui_payment_error_title, getString(R.string.ui_payment_error_message) + "\n\n" + msg)
            findNavController().popBackStack()
        }

        viewModel.alertNotSuccess.observe(viewLifecycleOwner)
        { alertMsg ->
            requireActivity().alertOk(R.string.ui_payment_error_title, getString(R.string.ui_payment_error_message) + "\n\n" + alertMsg)
            findNavController().popBackStack()
        }

        viewModel.confirmedAction.observe(viewLifecycleOwner)
        {
            logPurchasedAnalyticsEvents()
            // With inclusive false, the landing fragment stays and becomes the top destination.
            findNavController().popBackStack(R.id.stigmatizedLandingFragment, false)
        }
    }

    private fun logPurchasedAnalyticsEvents()
    {
        // The Facebook events need a Context and are skipped if the fragment is detached, but the
        // Firebase event below is logged either way.
        context?.let {
            logFacebookPurchaseEvent(it, args.summaryData.reservation.cost , args.summaryData.reservation.currency)
            logFacebookSubscribeEvent(it, args.summaryData.reservation.appointmentId , args.summaryData.reservation.currency)
        }
        // The argument order differs from the Facebook calls: appointment id, currency, then cost.
        logFirebasePurchaseEvent(args.summaryData.reservation.appointmentId , args.summaryData.reservation.currency , args.summaryData.reservation.cost)

    }

}
