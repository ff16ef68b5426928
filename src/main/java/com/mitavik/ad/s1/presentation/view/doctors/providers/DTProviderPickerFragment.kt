/*
 * Provider picker that reads DTProviderPickerFragmentArgs and hides the close button after the
 * base setup runs. Hiding it as invisible keeps its space in the layout.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.mitavik.ad.s1.extensions.shouldMakeInvisible
import kotlinx.android.synthetic.main.fragment_provider_picker.*

class DTProviderPickerFragment : BaseProviderPickerFragment() {
    override val args: DTProviderPickerFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeBtn.shouldMakeInvisible(true)
    }
}
