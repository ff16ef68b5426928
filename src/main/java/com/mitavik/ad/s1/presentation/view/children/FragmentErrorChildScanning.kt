/*
 * Shows an error screen whose title and subtitle come from navigation arguments. Its rescan button
 * sends the user back to the card-scanning screen.
 */
package com.mitavik.ad.s1.presentation.view.children

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.ad.s1.R

class FragmentErrorChildScanning : Fragment(R.layout.fragment_scanning_error) {

    val args: FragmentErrorChildScanningArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title_error_scanning).text = args.title
        view.findViewById<TextView>(R.id.subtitle_error_scanning).text = args.subtitle
        view.findViewById<Button>(R.id.btn_rescan).setOnClickListener {
            onRescanClicked()
        }
    }

    private fun onRescanClicked() {
        // Passing false keeps scanningChildCardFragment on the stack, so scanning starts again
        // there. If that destination is not on the back stack, popBackStack returns false and
        // nothing changes.
        findNavController().popBackStack(R.id.scanningChildCardFragment, false)
    }

}
