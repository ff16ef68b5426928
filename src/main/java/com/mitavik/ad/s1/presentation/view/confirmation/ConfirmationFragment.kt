/*
 * Shows the booking confirmation screen. It hands the navigation args to the view model and
 * follows the directions the view model emits. It fills in the provider's full name and a
 * date-and-time line. The button and the back press are both passed to the view model.
 */
package com.mitavik.ad.s1.presentation.view.confirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.lang.LangHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ConfirmationFragment : Fragment(R.layout.fragment_confirmation), IOnBackPressed {

    private val viewModel: ConfirmationViewModel by inject()

    private val args: ConfirmationFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's lifecycle scope, so the call is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

       viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        requireView().findViewById<TextView>(R.id.subTitle).text = getString(R.string.ui_confirmation_subtitle_info, args.provider.getFullName())

        context?.let {
            // The line is the reformatted date plus the time's own text, and it is skipped when
            // the fragment has no context.
            requireView().findViewById<TextView>(R.id.dateTimeValue).text = "${getBeautifulDate()}, ${args.time.textLine(it)}"
        }

        requireView().findViewById<Button>(R.id.upcomingConsultation).setOnClickListener {
            viewModel.onUpcominConsultationClicked()
        }

    }

    private fun getBeautifulDate(): String {
        return this.context?.let {
            // Parses args.date as yyyy-MM-dd with a fixed US locale, then formats it as a
            // standalone month name and day in the app's locale, capitalized. If parse yields
            // null, today's date is shown.
            val dateFormat = SimpleDateFormat("LLLL d", LangHelper.getDateFormatLocale(it))
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(args.date)
            dateFormat.format(date ?: Date()).capitalize()
        } ?: ""

    }

    /**
     * Returning true reports the back press as handled, so the view model alone decides where to
     * go.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

}
