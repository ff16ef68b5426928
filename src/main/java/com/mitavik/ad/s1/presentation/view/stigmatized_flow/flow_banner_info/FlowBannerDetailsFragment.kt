/*
 * Shows the web page linked from a banner passed in through navigation arguments, with a close
 * action that pops back. The WebView is set up first and then loaded. Its client sends mailto and
 * tel links to outside apps, and on a load error it shows an alert whose OK button leaves the
 * screen. When the banner carries a symptom that allows consultation requests, a submit button
 * appears. Tapping it picks one of three destinations from the symptom's state and logs selection
 * events to Facebook and Firebase.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.flow_banner_info

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.Reservation
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.logFacebookSelectFlowReasonEvent
import com.mitavik.ad.s1.util.logFacebookSelectMensHealthReasonEvent
import com.mitavik.ad.s1.util.logFirebaseSelectFlowReasonEvent
import com.mitavik.ad.s1.util.logFirebaseSelectMensHealthReasonEvent
import timber.log.Timber

class FlowBannerDetailsFragment : BaseFragment(R.layout.fragment_flow_banner_details) {
    /**
     * args.banner supplies both the page URL and the optional symptom that controls the submit
     * button.
     */
    private val args: FlowBannerDetailsFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.close).setOnClickListener {
            findNavController().popBackStack()
        }
        // The settings and the custom client must be in place before loadHtmlContent calls
        // loadUrl, or the first page would load without them.
        setupWebView()
        loadHtmlContent()
    }

    private fun loadHtmlContent() {
        val banner = args.banner
        requireView().findViewById<WebView>(R.id.web_view).loadUrl(banner.contentLink)

        val symptom = banner.symptom
        // The button is shown only when a symptom exists and requestConsultationEnabled is true.
        // In every other case the else branch hides it.
        if (symptom != null && symptom.requestConsultationEnabled) {
            // Inside run, the receiver is the symptom, so id and name below are the symptom's own
            // fields.
            symptom.run {
                requireView().findViewById<View>(R.id.btnSubmitRequest).shouldMakeGone(false)
                requireView().findViewById<MaterialButton>(R.id.btnSubmitRequest)
                    .setOnClickListener {
                        // Navigation happens before any logging. The Facebook calls need a context
                        // and are skipped when the fragment is detached, but the Firebase calls
                        // run regardless.
                        handleNavigation(this)
                        context?.let {
                            // For the erectile dysfunction id, a men's health event is logged in
                            // addition to the general flow reason event. This is done on both
                            // Facebook and Firebase.
                            if (id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID) logFacebookSelectMensHealthReasonEvent(it)
                            logFacebookSelectFlowReasonEvent(it, name)
                        }
                        if (id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID) logFirebaseSelectMensHealthReasonEvent()
                        logFirebaseSelectFlowReasonEvent(name)
                        Timber.i("Log-event SelectFlowReasonEvent $name")
                    }
            }
        } else {
            requireView().findViewById<View>(R.id.btnSubmitRequest).shouldMakeGone(true)
        }
    }

    private fun handleNavigation(symptom: Symptom) {
        with(symptom) {
            // The branches are checked in order. For example, a symptom that has a
            // pendingRequestId and also canRefillMedication set to true goes to the summary, not
            // to the options sheet.
            when {
                pendingRequestId != null -> {
                    // Opens the summary for the existing request, with zero cost, no insurance and
                    // null as the third value.
                    val summaryData =
                        SummaryData(
                            symptom,
                            Reservation(
                                appointmentId = pendingRequestId!!,
                                cost = 0F,
                                insurance = false
                            ),
                            null
                        )
                    findNavController().navigate(
                        FlowBannerDetailsFragmentDirections.actionFlowBannerDetailsFragmentToStigmatizedRequestSummaryFragment(summaryData)
                    )
                }

                // Symptoms that allow refills open the options bottom sheet, which receives the
                // whole symptom.
                canRefillMedication -> {
                    findNavController().navigate(
                        FlowBannerDetailsFragmentDirections.actionFlowBannerDetailsFragmentToSymptomOptionsBottomSheetFragment(
                            symptom
                        )
                    )
                }

                else -> {
                    // All remaining symptoms go straight to the questionnaire, which receives only
                    // the symptom id.
                    navigateToQuestionnaireFragment(id)
                }
            }
        }
    }

    private fun setupWebView() {
        val webView = requireView().findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // If the request is null, url.toString() gives "null". That matches neither
                // prefix, so it falls through to the default handling.
                val url = request?.url

                // Handle email links
                if (url.toString().startsWith("mailto:")) {
                    val emailIntent = Intent(Intent.ACTION_SENDTO, url)
                    startActivity(emailIntent)
                    // Returning true tells the WebView not to load the link itself, because the
                    // intent has taken over.
                    return true
                }

                if (url.toString().startsWith("tel:")) {
                    val callIntent = Intent(Intent.ACTION_DIAL, url)
                    startActivity(callIntent)
                    return true
                }
                // Any other scheme keeps the default behaviour, so the page navigates inside the
                // WebView.
                return super.shouldOverrideUrlLoading(view, request)
            }


            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String,
            ) {
                // The error text from the WebView is shown as is. Confirming the alert pops this
                // screen, so the user is not left on a broken page.
                requireActivity().alertOk(description, okListener = {
                    findNavController().popBackStack()
                })
            }
        }
    }

    /**
     * Only the symptom id is passed to the questionnaire, not the full Symptom object.
     */
    private fun navigateToQuestionnaireFragment(symptomId: Int) {
        val directions =
            FlowBannerDetailsFragmentDirections.actionFlowBannerDetailsFragmentToSymptomsQuestionnaireFragment(
                symptomId
            )
        findNavController().navigate(directions)
    }
}
