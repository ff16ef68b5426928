/*
 * Provider picker that reads ProviderPickerFragmentArgs. After the base setup, each view creation
 * logs a select-provider-begin event to Facebook, only when a context is available, and to
 * Firebase. It then links the toolbar to the navigation controller for titles and up navigation.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.mitavik.ad.s1.util.logFacebookSelectProviderBeginEvent
import com.mitavik.ad.s1.util.logFirebaseSelectProviderBeginEvent
import kotlinx.android.synthetic.main.fragment_provider_picker.*

class ProviderPickerFragment : BaseProviderPickerFragment() {

    override val args: ProviderPickerFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            logFacebookSelectProviderBeginEvent(it)
        }
        logFirebaseSelectProviderBeginEvent()
        // No openable layout is set, so no drawer is opened. The fallback listener returns false,
        // so when up navigation cannot go back within the graph, nothing further is done.
        toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        )
    }
}
