/*
 * Shows a web page, whose address comes in the "url" fragment argument, in a WebView with
 * JavaScript and DOM storage turned on. Its client sends mailto: and tel: links to the system's
 * compose and dial screens and lets the web view open all other links. On a load error it shows an
 * alert, and closing that alert pops this screen off the navigation back stack, just as the close
 * view does.
 */
package com.mitavik.ad.s1.presentation.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.util.alertOk

class FragmentWebView : Fragment(R.layout.fragment_webview) {
    private var url : String? = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.close).setOnClickListener {
            findNavController().popBackStack()
        }
        // The arguments must carry a "url" string, because loadUrl below asserts the value is
        // non-null.
        url = arguments?.getString("url")
        view.findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            // With overview mode, the page lays out at its own wide width and starts zoomed out to
            // fit the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            webViewClient = (object : WebViewClient() {

                // Mail and phone links are handed to the system apps instead of the web view.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // This shadows the field and holds the link being opened, not the start page.
                    // A null request turns into the text "null" and falls through to the else
                    // branch.
                    val url = request?.url
                    return when {
                        url.toString().startsWith("mailto:") -> {
                            val intent = Intent(Intent.ACTION_SENDTO, url)
                            startActivity(intent)
                            // Returning true marks the link as handled, so the web view does not
                            // try to load it.
                            true
                        }
                        url.toString().startsWith("tel:") -> {
                            val dialIntent = Intent(Intent.ACTION_DIAL, url)
                            startActivity(dialIntent)
                            true
                        }
                        else -> super.shouldOverrideUrlLoading(view, request)
                    }
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    // The error description is the alert text.
                    requireActivity().alertOk(description) {
                        findNavController().popBackStack()
                    }
                }
            })
        }.loadUrl(url!!)
    }
}
