/*
 * Edits the profile of either the signed-in user or one of their children, chosen by the isChild
 * navigation argument. Once the view exists, the fragment asks UserViewModel to load the user or
 * the children and fills the name, gender, birth date, civil ID and email fields from whichever
 * LiveData emits. Gender and birth date come back through the view model's gender, genderText and
 * dobResult LiveData. genderValue keeps the raw gender code between those callbacks and the save.
 * Saving checks the email and then passes the field texts to updateProfile, while navDirections
 * and dismissEmailAction decide where the screen goes next.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.textfield.TextInputEditText
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.user.Child
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers.DatePicker
import com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers.DatePickerAgeValidation
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.isEmailValid
import com.mitavik.ad.s1.util.showProgress
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class EditProfileFragment : BaseFragment(R.layout.fragment_edit_profile) {

    private val viewModel by inject<UserViewModel>()
    private val args by navArgs<EditProfileFragmentArgs>()
    /**
     * Raw gender code sent to updateProfile, not the text shown in genderV. It is set from the
     * loaded user or child and from the gender LiveData. An empty value keeps Save disabled in
     * validateInput.
     */
    var genderValue = ""
    private var dateAgeFormatCheck: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on attach, so the loading binding is in place before onViewCreated starts any
        // load.
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the fragment's lifecycleScope, not the view's, so recreating the view does
        // not cancel this call.
        lifecycleScope.launch {
            viewModel.setInputPatams(null)
        }
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The configuration is built from the whole navigation graph, and the fallback listener
        // returns false, so an up press that the controller cannot handle does nothing more.
        toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        )
        // setupWithNavController sets the title from the destination label, so it is cleared after
        // setup to leave the toolbar untitled.
        view.findViewById<Toolbar>(R.id.toolbar).title = null

        requireActivity().showProgress(viewModel, this)
        // A child profile has no email, so both email views are hidden and the children list is
        // loaded. The children observer then picks the entry whose id matches args.userId.
        if (args.isChild) {
            viewModel.loadChildren()
            view.findViewById<View>(R.id.email_id).shouldMakeGone(true)
            view.findViewById<View>(R.id.title_email1).shouldMakeGone(true)
        } else {
            viewModel.loadUser()
        }

        setObservers()

        // The keyboard is hidden before popping so it does not stay open over the previous screen.
        viewModel.dismissEmailAction.observe(viewLifecycleOwner) {
            hideKeyboard(requireActivity())
            findNavController().popBackStack()
        }

        viewModel.gender.observe(viewLifecycleOwner) { gender ->
            genderValue = gender
        }

        viewModel.genderText.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.genderV).text = it
        }
        // A null emission is ignored. A date after the current instant shows an alert whose
        // callback reopens the picker, so the user must choose again.
        viewModel.dobResult.observe(viewLifecycleOwner) { date ->
            date?.let {
                if (it.after(Date())) {
                    activity?.let { activity ->
                        activity.alertOk(
                            getString(R.string.dialog_msg_future_date_of_birth),
                            false
                        ) {
                            showDatePicker()
                        }
                    }
                } else {
                    // For the 5 March 2010 pick, this stores "05.03.2010" and the label shows "05
                    // March 2010". The US locale keeps English month names whatever the device
                    // language.
                    dateAgeFormatCheck = SimpleDateFormat(
                        "dd.MM.yyyy",
                        Locale.US
                    ).format(it)
                        .toString()
                    view.findViewById<TextView>(R.id.date_of_birth).text = SimpleDateFormat(
                        "dd MMMM yyyy",
                        Locale.US
                    ).format(it).toString()
                    // A valid date is the only event in this class that re-checks whether Save can
                    // be enabled.
                    validateInput()
                }
            }
        }

        // The email is optional. Whitespace-only text skips validation, but non-blank text that
        // fails isEmailValid shows an alert and returns before anything is sent.
        view.findViewById<TextView>(R.id.tvSave).setOnClickListener {
            val email = view.findViewById<TextInputEditText>(R.id.email_id)?.text.toString()
            when (email.trim().isNotEmpty()) {
                true -> when (
                    view.findViewById<TextInputEditText>(R.id.email_id)?.text.toString().isEmailValid()
                ) {
                    true -> {}
                    else -> {
                        activity?.let { activity ->
                            activity.alertOk(getString(R.string.ui_invalid_email))
                        }
                        return@setOnClickListener
                    }
                }
                else -> {}
            }

            // The child id is only parsed for a child, and a non-numeric userId throws here. The
            // birth date is sent as the displayed text, for example "05 March 2010" or "5 March
            // 2010".
            viewModel.updateProfile(
                if (args.isChild) args.userId.toInt() else null,
                view.findViewById<TextInputEditText>(R.id.first_name)?.text.toString(),
                view.findViewById<TextInputEditText>(R.id.second_name)?.text.toString(),
                view.findViewById<TextInputEditText>(R.id.last_name)?.text.toString(),
                view.findViewById<TextView>(R.id.date_of_birth).text.toString(),
                genderValue,
                view.findViewById<TextInputEditText>(R.id.civil_id)?.text.toString(),
                view.findViewById<TextInputEditText>(R.id.email_id)?.text.toString()
            )
        }

        view.findViewById<TextView>(R.id.genderV).setOnClickListener {
            viewModel.showGenderPicker()
        }

        view.findViewById<TextView>(R.id.date_of_birth).setOnClickListener {
            showDatePicker()
        }
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus

        //If no view currently has focus, create a new one, just so we can grab a window token
        // from it
        if (view == null) {
            view = View(activity)
        }

        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Both observers write into the same fields. Whichever of user or children emits for the
     * current mode decides what is shown.
     */
    private fun setObservers() {

        // Only the first element of the emitted pair is used.
        viewModel.user.observe(viewLifecycleOwner) { userLocal ->
            val user = userLocal.first

            // A blank or missing name falls back to the capitalized me_text string.
            view?.findViewById<TextInputEditText>(R.id.first_name)?.setText(
                Editable.Factory.getInstance()
                    .newEditable(user.firstName.capitalizeWords().takeIf { !it.isNullOrBlank() }
                        ?: getString(R.string.me_text).capitalizeWords()
                    ))
            view?.findViewById<TextInputEditText>(R.id.second_name)?.setText(
                Editable.Factory.getInstance()
                    .newEditable(user.secondName?.capitalizeWords().takeIf { !it.isNullOrBlank() }
                        ?: getString(R.string.me_text).capitalizeWords())
            )
            view?.findViewById<TextInputEditText>(R.id.last_name)?.setText(
                Editable.Factory.getInstance()
                    .newEditable(user.lastName.capitalizeWords().takeIf { !it.isNullOrBlank() }
                        ?: getString(R.string.me_text).capitalizeWords()
                    )
            )
            // Codes are compared after uppercasing, so "m" shows the male label. N, empty and null
            // show nothing, and any other code is shown as it is.
            val gender = when (user.gender?.uppercase(Locale.getDefault())) {
                "M" -> resources.getString(R.string.gender_male)
                "F" -> resources.getString(R.string.gender_female)
                "N" -> ""
                "" -> ""
                null -> ""
                else -> user.gender
            }
            // The raw code, for example "m", is what is saved, not the localized label.
            user.gender?.let {
                genderValue = it
            }
            view?.findViewById<TextView>(R.id.genderV)?.text = gender
            // A value containing a dash is read as year-month-day and reformatted. Any other value
            // is shown unchanged.
            if (user.birthDate != null)
                view?.findViewById<TextView>(R.id.date_of_birth)?.setText(
                    Editable.Factory.getInstance().newEditable(
                        if (user.birthDate.contains("-")) {
                            dateFormatter(user.birthDate)
                        } else user.birthDate
                    )
                )

            view?.findViewById<TextInputEditText>(R.id.civil_id)?.setText(
                Editable.Factory.getInstance().newEditable(user.civilID)
            )

            // The email field is only touched when an email exists.
            user.email?.let {
                view?.findViewById<TextInputEditText>(R.id.email_id)?.setText(
                    Editable.Factory.getInstance().newEditable(it)
                )
            }
        }

        viewModel.children.observe(viewLifecycleOwner) { settings ->
            settings.forEach {
                // An empty userId skips the comparison, so toInt is never called on an empty
                // string. Every child with a matching id is applied.
                if (args.userId != "") if (args.userId.toInt() == it.id) {
                    setChildrenData(it)
                }
            }
        }
    }

    /**
     * Same mapping as the user observer, except that a blank second name becomes empty instead of
     * the me_text fallback.
     */
    private fun setChildrenData(child: Child) {

        view?.findViewById<TextInputEditText>(R.id.first_name)?.setText(
            Editable.Factory.getInstance()
                .newEditable(child.firstName.capitalizeWords().takeIf { !it.isNullOrBlank() }
                    ?: getString(R.string.me_text).capitalizeWords()
                ))
        view?.findViewById<TextInputEditText>(R.id.second_name)?.setText(
            Editable.Factory.getInstance()
                .newEditable(child.secondName?.capitalizeWords().takeIf { !it.isNullOrBlank() } ?: "")
        )
        view?.findViewById<TextInputEditText>(R.id.last_name)?.setText(
            Editable.Factory.getInstance()
                .newEditable(child.lastName.capitalizeWords().takeIf { !it.isNullOrBlank() }
                    ?: getString(R.string.me_text).capitalizeWords()
                )
        )
        val gender = when (child.gender?.uppercase(Locale.getDefault())) {
            "M" -> resources.getString(R.string.gender_male)
            "F" -> resources.getString(R.string.gender_female)
            "N" -> ""
            "" -> ""
            null -> ""
            else -> child.gender
        }
        child.gender?.let {
            genderValue = it
        }
        view?.findViewById<TextView>(R.id.genderV)?.text = gender
        if (child.birthDate != null)
            view?.findViewById<TextView>(R.id.date_of_birth)?.setText(
                Editable.Factory.getInstance().newEditable(
                    if (child.birthDate.contains("-")) {
                        dateFormatter(child.birthDate)
                    } else child.birthDate
                )
            )
        view?.findViewById<TextInputEditText>(R.id.civil_id)?.setText(
            Editable.Factory.getInstance().newEditable(child.civilID)
        )

        child.email?.let {
            view?.findViewById<TextInputEditText>(R.id.email_id)?.setText(
                Editable.Factory.getInstance().newEditable(it)
            )
        }
    }

    /**
     * "2010-03-05" splits into 2010, 03 and 05 and becomes "5 March 2010". Input with fewer than
     * three parts, or parts that are not numbers, throws.
     */
    private fun dateFormatter(date: String): String {
        val dateList = date.split("-")

        // The calendar starts at the current moment, so only the date fields are replaced and the
        // time of day is kept.
        val cal = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_MONTH, (dateList[2].toInt()))
        // Calendar months are zero-based, so 03 becomes 2 (March).
        cal.set(Calendar.MONTH, (dateList[1].toInt() - 1))
        cal.set(Calendar.YEAR, dateList[0].toInt())

        // The "d" pattern drops the leading zero, unlike the picker path's "dd".
        return SimpleDateFormat("d MMMM yyyy", Locale.US).format(cal.time).toString()
    }

    /**
     * Save is enabled only when first name, last name, genderValue and the birth date text are all
     * non-empty. Name edits alone do not re-run this check.
     */
    fun validateInput() {
        view?.findViewById<TextView>(R.id.tvSave)?.isEnabled =
            !(view?.findViewById<TextInputEditText>(R.id.first_name)?.text.isNullOrEmpty() || view?.findViewById<TextInputEditText>(
                R.id.last_name
            )?.text.isNullOrEmpty() || genderValue.isEmpty() || view?.findViewById<TextView>(R.id.date_of_birth)?.text.isNullOrEmpty())
    }

    /**
     * The age-validating picker is used only for the user's own profile, and children get the
     * plain picker. Both are shown on the activity's fragment manager under the same tag.
     */
    fun showDatePicker() {
        activity?.apply {
            if (args.isChild)
                DatePicker().show(this.supportFragmentManager, "DateShow")
            else DatePickerAgeValidation().show(this.supportFragmentManager, "DateShow")
        }
    }
}
