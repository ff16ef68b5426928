/*
 * Shows a scanning error screen. Its title and subtitle text come from the fragment arguments
 * stored under the TITLE and SUBTITLE keys, and the rescan button pops the back stack to leave
 * this screen.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning.blinkid

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mitavik.ad.s1.R

class ScanningError : Fragment(R.layout.fragment_scanning_error) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title_text).text = getString(R.string.oops)

        view.findViewById<Button>(R.id.btn_rescan).setOnClickListener {
            findNavController().popBackStack()
        }

        // If the arguments or the key are absent, the text is set to null, so the view stays
        // blank.
        view.findViewById<TextView>(R.id.title_error_scanning).text = arguments?.getString(TITLE)

        view.findViewById<TextView>(R.id.subtitle_error_scanning).text = arguments?.getString(SUBTITLE)
    }

    companion object {
        const val TITLE = "title"
        const val SUBTITLE = "subtitle"
    }
}
