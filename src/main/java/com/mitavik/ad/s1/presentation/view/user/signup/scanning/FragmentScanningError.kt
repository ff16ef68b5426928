/*
 * Shows the scanning error screen, with its title and subtitle taken from the fragment arguments,
 * and a rescan button that pops back to the previous destination. Each time its view is created,
 * it sets a fragment result under the scanning card's request key with success set to false.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.mitavik.ad.s1.R

class FragmentScanningError : Fragment(R.layout.fragment_scanning_error) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title_text).text = getString(R.string.oops)
        view.findViewById<Button>(R.id.btn_rescan).setOnClickListener { findNavController().popBackStack() }
        // A missing argument or key gives null, so the text view shows nothing.
        view.findViewById<TextView>(R.id.title_error_scanning).text = arguments?.getString(TITLE)
        view.findViewById<TextView>(R.id.subtitle_error_scanning).text = arguments?.getString(SUBTITLE)
        setFragmentResult(
            FragmentScanningCard.SCANNING_REQUEST_KEY,
            bundleOf(FragmentScanningCard.SCANNING_REQUEST_SUCCESS_KEY to false)
        )
    }


    companion object {
        const val TITLE = "title"
        const val SUBTITLE = "subtitle"
    }
}
