/*
 * Shows an error screen with a fixed title, a back button that pops the navigation stack, and a
 * subtitle taken from the navigation argument.
 */
package com.mitavik.ad.s1.presentation.view.emergency

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseFragment

class EmergencyErrorFragment : BaseFragment(R.layout.fragment_emergency_error) {

    val args: EmergencyErrorFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title_text).text =
            getString(R.string.oops)

        view.findViewById<Button>(R.id.btnBack).setOnClickListener {
            findNavController().popBackStack()
        }

        // When the message argument is null, the subtitle falls back to the pending-appointment
        // error string.
        view.findViewById<TextView>(R.id.tvErrorSubtitle).text = (
                args.message ?: getString(R.string.already_have_pending_appointment_error)
                )

    }
}
