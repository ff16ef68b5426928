/*
 * Shows a no-connection screen that leaves by popping the navigation back stack, either when the
 * user taps try again or when NetworkEvents reports a connected state. On creation it dismisses
 * any bottom sheet shown under the urgent-problems tag. It then starts observing network events
 * with this fragment as the lifecycle owner.
 */
package com.mitavik.ad.s1.presentation.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkEvents
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkState
import com.mitavik.ad.s1.util.IOnBackPressed

class FragmentNoNetwork : Fragment(R.layout.fragment_no_connection), IOnBackPressed {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().supportFragmentManager
            .findFragmentByTag("FragmentUrgentProblemsBottomSheet") as BottomSheetDialogFragment?)?.dismiss()
        NetworkEvents.observe(this) { event ->
            handleConnectivityChange(event.state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.btnTryAgain) as MaterialButton).setOnClickListener {
            findNavController().popBackStack()
        }

    }

    private fun handleConnectivityChange(networkState: NetworkState?) {
        // A null state is ignored, and a disconnected state keeps the screen shown.
        networkState?.let {
            // get back fragment previous
            if (networkState.isConnected) findNavController().popBackStack()
        }
    }

    /**
     * Returns true for every back press, whatever the network state.
     */
    override fun onBackPressed(): Boolean = true
}
