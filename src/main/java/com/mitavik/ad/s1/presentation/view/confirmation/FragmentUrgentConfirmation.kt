/*
 * Shows the urgent confirmation screen, sending back presses to the view model and navigating
 * whenever it posts directions.
 */
package com.mitavik.ad.s1.presentation.view.confirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.IOnBackPressed
import org.koin.android.ext.android.inject

class FragmentUrgentConfirmation : Fragment(R.layout.fragment_urgent_confirmation), IOnBackPressed {

    private val viewModel by inject<ConfirmationViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so observation follows the view's lifecycle rather than the
        // fragment's.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onUrgentConfirmationBackPressed()
        // Returning true marks the press as handled, and the move home arrives through the
        // observer above.
        return true
    }
}
