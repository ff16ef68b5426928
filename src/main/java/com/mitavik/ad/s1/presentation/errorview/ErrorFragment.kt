/*
 * Shows a generic error screen whose title and subtitle come from navigation arguments, with a
 * back button that pops the navigation back stack.
 */
package com.mitavik.ad.s1.presentation.errorview

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseFragment

class ErrorFragment : BaseFragment(R.layout.fragment_general_error) {
    val args: ErrorFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.title_text).text = getString(R.string.oops)
        view.findViewById<Button>(R.id.btnBack).setOnClickListener { findNavController().popBackStack() }
        // When no title argument is passed, the error title keeps whatever text the layout gives
        // it.
        args.title?.let {
            view.findViewById<TextView>(R.id.tvErrorTitle).text = it
        }
        view.findViewById<TextView>(R.id.tvErrorSubtitle).text = args.message
    }
}
