/*
 * Shows a child's details, taken from navigation arguments, for the user to review, and saves them
 * through ChildrenViewModel with an optional second name typed on screen. The result comes back
 * through the addStatus LiveData. Success posts a fragment result and leaves this screen. A
 * duplicate child or any other status opens the error screen. If any required argument is empty,
 * the error screen opens straight from onViewCreated.
 */
package com.mitavik.ad.s1.presentation.view.children

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.textfield.TextInputEditText
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.util.alertOk
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FragmentReviewChildDetails : BaseFragment(R.layout.fragment_booking_add_child) {
    private val viewModel: ChildrenViewModel by inject()
    private val args: FragmentReviewChildDetailsArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = findNavController()
        val layoutControl =
            AppBarConfiguration.Builder(findNavController().graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        // setupWithNavController installs its own title and navigation click handling. The next
        // two lines then clear the title and make the navigation icon act as a back press.
        toolbar.setupWithNavController(navController, layoutControl)
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Runs after the toolbar and before the click listeners are set, so on bad arguments
        // navigation to the error screen starts early in view setup.
        initChild()

        requireView().findViewById<ImageView>(R.id.icon_scan_id_card).setOnClickListener {
            // Keeps the scanning destination on the stack, so the user lands on it to scan again.
            findNavController().popBackStack(R.id.scanningChildCardFragment, false)
        }

        requireView().findViewById<Button>(R.id.btn_save).setOnClickListener {
            onSaveClicked()
        }

        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener {
            findNavController().popBackStack(R.id.homeFragment, false)
        }

        // Only the Success branch re-enables the save button here. The error branches re-enable it
        // inside onErrorAddingChild.
        viewModel.addStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                ChildrenViewModel.AddStatus.Status.Success -> {
                    requireView().findViewById<Button>(R.id.btn_save).isEnabled = true
                    onSuccessAddingChild()
                }
                ChildrenViewModel.AddStatus.Status.ChildAlreadyExist -> {
                    onErrorAddingChild(
                        title = getString(R.string.the_child_has_already_been_added)
                    )
                }
                else -> {
                    onErrorAddingChild(
                        title = getString(R.string.something_went_wrong_while_scanning)
                    )
                }
            }
        }
        // The alert text falls back from localizedMessage to message to the generic error string.
        viewModel.errorData.observe(viewLifecycleOwner) { error ->
            requireActivity().alertOk(
                error.localizedMessage ?: error.message ?: getString(
                    R.string.error
                )
            )
        }
    }

    private fun initChild() {
        // All five values must be non-empty. Otherwise the fields keep their layout defaults and
        // the user is sent to rescan.
        if (
            args.civilID.isNotEmpty() &&
            args.firstName.isNotEmpty() &&
            args.lastName.isNotEmpty() &&
            args.birthDate.isNotEmpty() &&
            args.gender.isNotEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.cv).text = args.civilID
            requireView().findViewById<TextView>(R.id.first_name).text = args.firstName
            requireView().findViewById<TextView>(R.id.last_name).text = args.lastName
            requireView().findViewById<TextView>(R.id.date_of_birth).text = dateFormatter(
                args.birthDate
            )
            requireView().findViewById<TextView>(R.id.gender).text = args.gender
        } else {
            onErrorAddingChild(
                getString(R.string.something_went_wrong_while_scanning),
                getString(R.string.please_re_scan_your_id_card)
            )
        }

    }

    /**
     * Expects "day.month.year", for example "5.3.2015". That gives day 5, month index 2 (March),
     * year 2015, and returns "5 March 2015". Fewer than three parts, or a part that is not a
     * number, throws. Fields that are not set keep the current time.
     */
    private fun dateFormatter(date: String): String {
        val formatBirthdate: List<String> = date.split(".")
        val cal: Calendar = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_MONTH, formatBirthdate[0].toInt())
        // Calendar months start at zero, so 1 is subtracted.
        cal.set(Calendar.MONTH, (formatBirthdate[1].toInt()) - 1)
        cal.set(Calendar.YEAR, formatBirthdate[2].toInt())

        // Format the date to display it as "day month year"
        val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.US)
        return dateFormat.format(cal.time).toString()
    }

    private fun onSuccessAddingChild() {
        // A listener on the previous screen can read "isDone" under the "updateChildDone" key.
        setFragmentResult(
            "updateChildDone", bundleOf(
                "isDone" to true
            )
        )

        findNavController().popBackStack()
    }

    /**
     * The subtitle defaults to empty, so the duplicate-child error shows a title only. isUrgent is
     * passed on to the error screen.
     */
    private fun onErrorAddingChild(title: String, subtitle: String = "") {
        requireView().findViewById<Button>(R.id.btn_save).isEnabled = true
        val action =
            FragmentReviewChildDetailsDirections.actionScanningChildCardToErrorChildScanning(
                title,
                subtitle,
                args.isUrgent
            )
        findNavController().navigate(action)
    }

    private fun onSaveClicked() {
        // Stays disabled until addStatus reports back, which blocks repeated submissions.
        requireView().findViewById<Button>(R.id.btn_save).isEnabled = false
        val secondName =
            requireView().findViewById<TextInputEditText>(R.id.second_name)?.text.toString()
        // Only the second name comes from the screen. The other values come straight from args, so
        // birthDate is sent in its raw dotted form, not the formatted one.
        viewModel.addChildToCurrentUser(
            args.firstName,
            secondName,
            args.lastName,
            args.birthDate,
            args.civilID,
            args.gender
        )
    }
}
