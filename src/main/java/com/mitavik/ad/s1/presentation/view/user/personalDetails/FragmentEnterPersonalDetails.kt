/*
 * Collects a user's personal details for sign-up and submits them through an injected view model.
 * Navigation arguments prefill the fields in setUser, and a prefilled first name locks the
 * identity fields and marks the registration as not manual. A shared TextWatcher and several
 * LiveData observers re-run validateInput, so the save button tracks whether first name, last
 * name, gender and birth date are filled. Saving checks the email format and the user's age, then
 * calls authenticateCivilId. Success posts a fragment result and pops back, while errors are
 * routed to the view model's error screen.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.textfield.TextInputEditText
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers.DatePicker
import com.mitavik.ad.s1.util.TimeDatePickerHelper
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.isEmailValid
import com.mitavik.ad.s1.util.logFacebookCompleteRegistrationEvent
import com.mitavik.ad.s1.util.logFacebookSignupBeginEvent
import com.mitavik.ad.s1.util.logFirebaseSignupBeginEvent
import com.mitavik.ad.s1.util.logFirebaseSignupEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FragmentEnterPersonalDetails :
    BaseFragment(R.layout.fragment_sign_up_enter_personal_details) {

    companion object {
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val CIVIL_ID = "civil_id"
        const val BIRTHDAY = "birthday"
        const val GENDER = "gender"

    }

    /**
     * Resolved lazily from Koin on first access, so it is first created inside onViewCreated.
     */
    private val viewModel : EnterPersonalDatailsViewModel by inject()
    val args: FragmentEnterPersonalDetailsArgs by navArgs()

    /**
     * Stays true unless setUser finds a prefilled first name; it is reported to both sign-up
     * analytics events on success.
     */
    private var isManual = true

    private var timeDatePickerHelper: TimeDatePickerHelper? = null
    /**
     * Holds the picked birth date as "d.MM.yyyy" for the age check; while null, onSaveClicked
     * treats the age check as passed.
     */
    private var dateAgeFormatCheck: String? = null

    /**
     * One instance is shared by four fields so that an edit to any of them re-evaluates the save
     * button.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            validateInput()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Hands the navigation arguments to the view model inside a coroutine tied to this
        // fragment's lifecycle.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }



        // Navigates only if the current destination defines the action, because navigate throws
        // when the action is unknown, for example after the screen has already been left.
        viewModel.navDirections.safeObserve(viewLifecycleOwner){ navDirections ->
            findNavController().currentDestination?.getAction(navDirections.actionId)?.let {
                findNavController().navigate(navDirections)
            }
        }
        bindLoading(viewModel)

        // The fallback listener returns false and no drawer is set, so the toolbar only reflects
        // the nav graph.
        view.findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(
                findNavController(),
                AppBarConfiguration.Builder(findNavController().graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
        view.findViewById<Toolbar>(R.id.toolbar).title = null
        // Back in the toolbar simply pops this screen off the back stack.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        view.findViewById<Button>(R.id.btn_save).setOnClickListener {

            val emailEditText = view.findViewById<TextInputEditText>(R.id.email)
            // Email is optional, so a blank value passes; a non-blank one must pass isEmailValid
            // or an alert is shown and nothing is saved.
            if (emailEditText?.text.isNullOrBlank() || emailEditText?.text.toString().isEmailValid()){
                onSaveClicked()
            }else {
                activity?.alertOk(getString(R.string.ui_invalid_email))
            }

        }
        view.findViewById<TextView>(R.id.scan_your_id).setOnClickListener {
            onScanIdClicked()
        }

        // Starts enabled; validateInput in onActivityCreated and onResume disables it again if
        // required fields are empty.
        view.findViewById<Button>(R.id.btn_save).isEnabled = true

        view.findViewById<View>(R.id.input_area).shouldMakeGone(true)
        // Swallow clicks on the hidden input area
        view.findViewById<ConstraintLayout>(R.id.input_area).setOnClickListener {
            return@setOnClickListener
        }

        view.findViewById<TextView>(R.id.date_of_birth).setOnClickListener { showDatePicker() }
        view.findViewById<TextView>(R.id.genderV).setOnClickListener { viewModel.showGenderPicker() }

        activity?.let {
            timeDatePickerHelper = TimeDatePickerHelper(it)
        }
        // Keeps the existing paint flags and adds underlining so the scan option looks like a
        // link.
        view.findViewById<TextView>(R.id.scan_your_id).paintFlags = view.findViewById<TextView>(R.id.scan_your_id).paintFlags or Paint.UNDERLINE_TEXT_FLAG

        view.findViewById<TextInputEditText>(R.id.first_name).addTextChangedListener(textWatcher)
        view.findViewById<TextInputEditText>(R.id.last_name).addTextChangedListener(textWatcher)
        view.findViewById<TextView>(R.id.genderV).addTextChangedListener(textWatcher)
        view.findViewById<TextView>(R.id.date_of_birth).addTextChangedListener(textWatcher)
        // Clears the date and resets dobResult so that the observer below does not immediately
        // replay a previously picked date.
        view.findViewById<TextView>(R.id.date_of_birth).text = null
        viewModel.dobResult.value = null

        viewModel.dobResult.observe(viewLifecycleOwner){ date ->
            date?.let {
                // Date.compareTo returns 1 when the picked date is after now; the alert then
                // reopens the picker instead of accepting the date.
                val compare = date.compareTo(Date())
                if (compare == 1){
                    activity?.alertOk(getString(R.string.dialog_msg_future_date_of_birth), false) { showDatePicker() }
                } else if (date != null) {
                    // Produces two forms, e.g. 5 March 1990 becomes "5.03.1990" for checkAge and
                    // "5 March 1990" for display.
                    val sdf = SimpleDateFormat("d.MM.yyyy", Locale.US)
                    dateAgeFormatCheck = sdf.format(it).toString()
                    view.findViewById<TextView>(R.id.date_of_birth).text = SimpleDateFormat("d MMMM yyyy",
                        Locale.US)
                        .format(date).toString()
                    validateInput()
                }
            }

        }

        logEvents()
    }



    /**
     * Sign-up start is logged once per view creation, to Firebase and, if a context is attached,
     * to Facebook.
     */
    fun logEvents() {
        logFirebaseSignupBeginEvent()
        context?.let { logFacebookSignupBeginEvent(it) }
    }

    /**
     * Gender is read from viewModel.gender rather than from the genderV text, so the button
     * follows the view model's value for that field.
     */
    fun validateInput() {
        if (view?.findViewById<TextInputEditText>(R.id.first_name)?.text.isNullOrEmpty()
            ||
            view?.findViewById<TextInputEditText>(R.id.last_name)?.text.isNullOrEmpty()
            ||
            viewModel.gender?.value.isNullOrEmpty()
            ||
            view?.findViewById<TextView>(R.id.date_of_birth)?.text.isNullOrEmpty()
        ) {
            view?.findViewById<Button>(R.id.btn_save)?.isEnabled = false
        } else {
            view?.findViewById<Button>(R.id.btn_save)?.isEnabled = true
        }
    }
    /**
     * Detaches the shared watcher while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        view?.findViewById<TextInputEditText>(R.id.first_name)?.removeTextChangedListener(textWatcher)
        view?.findViewById<TextInputEditText>(R.id.last_name)?.removeTextChangedListener(textWatcher)
        view?.findViewById<TextView>(R.id.genderV)?.removeTextChangedListener(textWatcher)
        view?.findViewById<TextView>(R.id.date_of_birth)?.removeTextChangedListener(textWatcher)
    }

    /**
     * Removes before adding so the watcher, also attached in onViewCreated, is never registered
     * twice on the same field.
     */
    override fun onStart() {
        super.onStart()
        listOf(R.id.first_name, R.id.last_name, R.id.genderV, R.id.date_of_birth).forEach { id ->
            view?.findViewById<TextView>(id)?.let {
                it.removeTextChangedListener(textWatcher)
                it.addTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * Shows the picker on the activity's fragment manager; its result comes back through
     * dobResult.
     */
    fun showDatePicker(){
        activity?.supportFragmentManager?.let {
            DatePicker().show(it, "DateShow")
        }
    }
    override fun onResume() {
        super.onResume()
        validateInput()
    }

    /**
     * setUser runs here because it needs the inflated view and the navigation args.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUser()
        validateInput()
        // Any emission is treated as a successful authentication.
        viewModel.authenticateStatus.observe(viewLifecycleOwner) {

            view?.findViewById<Button>(R.id.btn_save)?.isEnabled = true
            onSuccessUpdatingProfile()
        }

        // The error message becomes the title, with a fixed prompt to rescan the ID card as the
        // subtitle.
        viewModel.errorAuthAction.observe(viewLifecycleOwner) { errorMessage ->
            onError(errorMessage, getString(R.string.please_re_scan_your_id_card))
        }

        viewModel.gender.observe(viewLifecycleOwner) { gender ->
            view?.findViewById<TextView>(R.id.genderV)?.text = gender
        }

        // Displays the area and re-enables save, regardless of the required-field check.
        viewModel.area.observe(viewLifecycleOwner) { area ->
            view?.findViewById<TextView>(R.id.value)?.text = area
            view?.findViewById<Button>(R.id.btn_save)?.isEnabled = true
        }
    }

    /**
     * Logs completion with the direct-login flag and isManual, then posts a result and leaves the
     * screen.
     */
    private fun onSuccessUpdatingProfile() {
        context?.let {
            logFacebookCompleteRegistrationEvent(
                it,
                viewModel.isItDirectLogin(),
                isManual
            )
        }
        logFirebaseSignupEvent(viewModel.isItDirectLogin(), isManual)
        view?.findViewById<Button>(R.id.btn_save)?.isEnabled = true
        // The caller listening on this request key learns the flow succeeded before the screen is
        // popped.
        setFragmentResult("SCANNING_REQUEST_KEY", bundleOf("SCANNING_REQUEST_SUCCESS_KEY" to true))
        findNavController().popBackStack()
    }

    private fun onError(title: String, subtitle: String) {
        view?.findViewById<Button>(R.id.btn_save)?.isEnabled = true
        // Re-enables save so that the user can retry after the error screen.
        viewModel.showErrorScreen(title, subtitle)
    }

    /**
     * Locks the prefilled identity fields when a first name arrives, then copies every argument
     * into the views.
     */
    private fun setUser() {
        args.let { userArgs ->
            if (userArgs?.firstName?.isNotEmpty() == true) {
                view?.findViewById<TextInputEditText>(R.id.civil_id)?.isEnabled = false
                view?.findViewById<TextInputEditText>(R.id.first_name)?.isEnabled = false
                view?.findViewById<TextInputEditText>(R.id.last_name)?.isEnabled = false
                view?.findViewById<TextView>(R.id.genderV)?.isEnabled = false
                view?.findViewById<TextView>(R.id.date_of_birth)?.isEnabled = false
                isManual = false
            }
        }

        view?.findViewById<TextInputEditText>(R.id.civil_id)?.setText(args.civilId)

        view?.findViewById<TextInputEditText>(R.id.first_name)?.setText(args.firstName)

        view?.findViewById<TextInputEditText>(R.id.last_name)?.setText(args.lastName)

        view?.findViewById<TextView>(R.id.genderV)?.text = args.gender

        // A birthday containing a space is taken as already in display form; otherwise it must be
        // dot-separated for dateFormatter.
        args.birthday?.let { birthDate ->
            view?.findViewById<TextView>(R.id.date_of_birth)?.text =
                if (birthDate.isNullOrEmpty()) "" else if (birthDate.contains(" ")) birthDate else dateFormatter(
                    birthDate
                )
        }

        // Sends the argument gender into genderResult so that the view model can update its state
        // for it.
        args.gender?.let { gender ->
            viewModel.genderResult.value = gender
        }

    }

    /**
     * Parses day.month.year, e.g. "05.03.1990" gives day 5, month index 2 and year 1990, which
     * formats as "5 March 1990". Input with fewer than three parts or non-numeric parts throws.
     */
    private fun dateFormatter(birthDate: String): String {
        val date = birthDate.split(".")

        val c: Calendar = Calendar.getInstance()
        c[Calendar.DAY_OF_MONTH] = date[0].toInt()
        c[Calendar.MONTH] = date[1].toInt() - 1
        c[Calendar.YEAR] = date[2].toInt()

        return SimpleDateFormat("d MMMM yyyy",
            Locale.US).format(c.time).toString()
    }

    private fun onScanIdClicked() {
        val action =
            FragmentEnterPersonalDetailsDirections.actionEnterPersonalDetailsFragmentToScanningCardFragment()
        findNavController().currentDestination?.getAction(action.actionId)?.let {
            findNavController().navigate(action)
        }

    }

    /**
     * With no picked date, such as a date prefilled from args, the age check is skipped.
     */
    private fun onSaveClicked() {
        val checkAgeBoolean =
            dateAgeFormatCheck?.let { viewModel.checkAge(it) } ?: true

        if (checkAgeBoolean) {
            // Disabled during the request; the success or error observers enable it again.
            view?.findViewById<Button>(R.id.btn_save)?.isEnabled = false
            viewModel.authenticateCivilId(
                view?.findViewById<TextInputEditText>(R.id.first_name)?.text.toString(),
                view?.findViewById<TextInputEditText>(R.id.second_name)?.text.toString(),
                view?.findViewById<TextInputEditText>(R.id.last_name)?.text.toString(),
                view?.findViewById<TextView>(R.id.date_of_birth)?.text.toString(),
                view?.findViewById<TextInputEditText>(R.id.civil_id)?.text.toString(),
                view?.findViewById<TextView>(R.id.genderV)?.text.toString(),
                view?.findViewById<TextInputEditText>(R.id.email)?.text.toString()
            )
        } else {
            // Underage users get an error screen whose title includes the view model's minimum
            // age.
            viewModel.showErrorScreen(
                getString(
                    R.string.due_to_local_regulations_an_account_can_only_be_created_by_an_adult_aged_years_or_more,
                    viewModel.getLimitAge()
                ),
                getString(R.string.your_parent_or_guardian_may_create_a_profile_for_you)
            )

        }

    }

}
