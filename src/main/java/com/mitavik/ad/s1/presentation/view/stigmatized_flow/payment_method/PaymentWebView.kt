/*
 * Shows a payment page in a WebView and turns what the page does into app navigation. The view
 * model comes lazily from the Koin scope. It receives the navigation arguments, supplies the start
 * URL and appointment id, and reports back through observed streams for navigation, errors, failed
 * payments and confirmation. The WebView client checks each requested URL: a callback URL for the
 * current appointment goes to the view model, and a charge URL swaps the page for a waiting screen
 * before leaving after a delay. Load errors, error messages and failure messages each show an
 * alert and pop this screen.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method

import android.annotation.SuppressLint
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
import com.mitavik.ad.s1.util.showProgress
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope

class PaymentWebView : Fragment(R.layout.fragment_webview) {

    /**
     * The view model is created on first access, which is the showProgress call in onAttach. NONE
     * skips locking, so it must only be read from the main thread.
     */
    private val viewModel: PayViewModel by lazy(LazyThreadSafetyMode.NONE) { koinScope.get<PayViewModel>() }
    val args: PaymentWebViewArgs by navArgs()
    var appointmentId = 0
    private var popJob: Job? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().showProgress(
            viewModel,
            this
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs in the fragment's scope, not the view's, so the launched call is not tied to
        // the view's lifecycle.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        // Each direction the view model emits is navigated to while the view is alive.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) { listener ->
            findNavController().navigate(listener)
        }
        requireView().findViewById<View>(R.id.toolbarContainer)
            .shouldMakeGone(true)
        // The view is looked up again for each setting, and each setting applies to the same
        // web_view instance.
        requireView().findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled =
            true
        requireView().findViewById<WebView>(R.id.web_view).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.web_view).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.web_view).settings.allowContentAccess = true
        requireView().findViewById<WebView>(R.id.web_view).settings.allowFileAccess = true
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                Log.e("TAG", "MyUrl: https://api.clinic-app.example/api/v1/payment_charges/${viewModel.appointmentId}/callback")
                Log.e("TAG", "shouldOverrideUrlLoading: ${request?.url}")
                // A match needs the callback path built from the view model's current appointment
                // id. If that id is 7, a callback for any other id falls through to the next
                // checks.
                if (request?.url?.toString()
                        ?.startsWith("https://api.clinic-app.example/api/v1/appointments/${viewModel.appointmentId}/payment/callback") == true
                ) {
                    // The full URL, query included, goes to the view model. Returning true stops
                    // the WebView from loading the URL itself.
                    viewModel.getCallBack(request.url.toString())
                    return true
                }else if (request?.url?.toString()
                        ?.startsWith("https://api.clinic-app.example/api/v1/payment_charges/") == true
                ) {
                    requireView().findViewById<View>(R.id.web_view)
                        .shouldMakeGone(true)
                    requireView().findViewById<View>(R.id.background_image)
                        .shouldMakeGone(false)
                    requireView().findViewById<View>(R.id.llProgress)
                        .shouldMakeGone(false)
                    // The delayed pop runs in the view's lifecycle scope, so it ends with the view,
                    // and only one is pending at a time.
                    if (popJob?.isActive != true) {
                        popJob = viewLifecycleOwner.lifecycleScope.launch {
                            delay(2000L)
                            findNavController().popBackStack()
                        }
                    }

                }
                // False lets the WebView load the URL normally. This covers every URL except the
                // matching callback.
                return false
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                // The WebView's own error description is appended after a blank line under the
                // standard payment error text.
                val newMessage =
                    getString(R.string.prescription_payment_error) + "\n\n" + description
                requireActivity().alertOk(
                    R.string.ui_payment_error_title,
                    newMessage
                )
                findNavController().popBackStack()
            }
        }
        requireView().findViewById<WebView>(R.id.web_view)
            .loadUrl(viewModel.payUrls.url)

        // Messages from the view model get the same treatment as WebView load errors: an alert,
        // then this screen is popped.
        viewModel.alertError.observe(viewLifecycleOwner) { message ->
            val newMessage =
                getString(R.string.prescription_payment_error) + "\n\n" + message
            requireActivity().alertOk(R.string.ui_payment_error_title, newMessage)
            findNavController().popBackStack()
        }

        viewModel.alertNotSuccess.observe(viewLifecycleOwner) { message ->
            val newMessage =
                getString(R.string.prescription_payment_error) + "\n\n" + message
            requireActivity().alertOk(R.string.ui_payment_error_title, newMessage)
            findNavController().popBackStack()
        }

        // Confirmation pops twice, leaving both this screen and the one beneath it in the back
        // stack.
        viewModel.confirmedActionED.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
            findNavController().popBackStack()

        }
    }
}
