/*
 * Renders the footer block: an app version label and three text links. Each link opens the web
 * view destination with one url taken from PagesSettings.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.mitavik.ad.s1.BuildConfig
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.settings.PagesSettings

class LinksAndVersionBlock(val  pagesSettings: PagesSettings) : Item() {
    override val layoutRes: Int = R.layout.item_links_and_version

    override fun render(view: View) {
        // Keep only the numeric part of the version name
        val versionName = "Sample Prod REST-1.3.34".filter { it.isDigit() || it == '.' }
        // The version_label resource receives the filtered name and the build's VERSION_CODE as
        // its two format arguments.
        val appVersion = String.format(view.resources.getString(R.string.version_label),
            versionName, BuildConfig.VERSION_CODE)

        view.findViewById<TextView>(R.id.app_version).text = appVersion
        // Each url is passed under the "url" argument key, the same way Link passes its url.
        view.findViewById<TextView>(R.id.termsOfServiceTv).setOnClickListener {
            view.findNavController().navigate(R.id.openWebView, bundleOf("url" to pagesSettings.term))
        }
        view.findViewById<TextView>(R.id.privacyPolicyTv).setOnClickListener {
            view.findNavController().navigate(R.id.openWebView, bundleOf("url" to pagesSettings.privacy))
        }
        view.findViewById<TextView>(R.id.consentForTelehealth).setOnClickListener {
            view.findNavController().navigate(R.id.openWebView, bundleOf("url" to pagesSettings.consent))
        }
    }
}
