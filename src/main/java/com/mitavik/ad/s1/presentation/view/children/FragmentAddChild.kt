/*
 * Screen for adding a child: it collects first, last and second name, civil ID, gender and date of
 * birth, either typed by the user or filled from a scan result, and passes them to the view model
 * on save. Fragment results from the scan, gender picker and date picker fill the fields, and one
 * shared TextWatcher re-runs validateInput so the save button is enabled only while first name,
 * last name, gender and date are all non-empty. Each chosen date is also stored as a "d.MM.yyyy"
 * string in dateAgeFormatCheck, which onSaveClicked hands to the view model's age check before
 * saving. The view model's navDirections, addStatus and errorData streams drive navigation, error
 * screens and the final pop back; the save button is disabled while a save is pending and
 * re-enabled by each response.
 */
package com.mitavik.ad.s1.presentation.view.children

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.textfield.TextInputEditText
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.alertOk
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope
import org.koin.core.scope.Scope

class FragmentAddChild: BaseFragment(R.layout.fragment_add_child) {
    private val scope: Scope = this.koinScope
    private val args: FragmentAddChildArgs by navArgs()
    /**
     * Resolved from the Koin scope on first access, which is the bindLoading call in onAttach. The
     * NONE mode skips synchronisation, so the first access must stay on the main thread.
     */
    private val viewModel: AddChildrenViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }
    /**
     * Null until a date is picked or scanned. For example, 5 March 2015 is stored as "5.03.2015":
     * the day is unpadded and the month is padded.
     */
    private var dateAgeFormatCheck: String? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the fragment's lifecycle scope and is launched again every time the view is
        // recreated, passing the navigation arguments to the view model.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = findNavController()
        // Builds the configuration from the graph, so the graph's start destination counts as top
        // level. The fallback returns false, so navigate-up past the graph does nothing.
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }.build()
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // setupWithNavController writes the destination label into the toolbar, so the title is
        // cleared after that call.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null

        setResultListeners()
        setViewClickListeners()
        setObservers()
    }
    private fun setObservers(){
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().apply {
                // Check if the current destination expects the action we're trying to navigate to
                if (currentDestination?.getAction(it.actionId) != null) {
                    // Navigating with an action that the current destination lacks throws
                    // IllegalArgumentException. A stale or repeated direction, such as one from a
                    // double tap after the screen has already moved on, is dropped instead.
                    navigate(it)
                }
            }
        }
        viewModel.addStatus.observe(viewLifecycleOwner)  {  status ->
            requireView().findViewById<Button>(R.id.btn_save).isEnabled = true
            // Success pops back with a result. An already-added child shows its own message with
            // empty details, and every other status shows the generic scanning error.
            when(status.status) {
                ChildrenViewModel.AddStatus.Status.Success -> onSuccessAddingChild()
                ChildrenViewModel.AddStatus.Status.ChildAlreadyExist -> onErrorAddingChild(getString(R.string.the_child_has_already_been_added), "")
                else -> onErrorAddingChild(getString(R.string.something_went_wrong_while_scanning))
            }
        }
        viewModel.errorData.observe(viewLifecycleOwner) { error ->
            requireView().findViewById<Button>(R.id.btn_save).isEnabled = true
            requireActivity()
                .alertOk(
                    message = error.localizedMessage ?: error.message ?: getString(R.string.error)
                )
        }
    }
    private fun setResultListeners() {
        // The scan result bundle is read under the keys firstName, lastName, gender, civilID and
        // birthDate.
        setFragmentResultListener("child_data_scanned") { _, bundle ->
            onDataScanned(bundle)
        }
        setFragmentResultListener("gender_selected") { _, bundle ->
            val selectedGender = bundle.getString("selected_gender")
           requireView().findViewById<TextView>(R.id.genderV).text = selectedGender
        }
        setFragmentResultListener("date_of_birth_selected") { _, bundle ->
            (bundle.getSerializable("selected_date") as Date).let {
                onDateOfBirthSelected(it)
            }
        }
    }
    private fun setViewClickListeners() {
        requireView().findViewById<TextView>(R.id.scan_your_id).setOnClickListener {
            viewModel.onScanIdClicked()
            }
        //Listener for the save button
        requireView().findViewById<Button>(R.id.btn_save).setOnClickListener {
            onSaveClicked()
        }
        //Listener for the DatePicker(Date of Birth)
        requireView().findViewById<TextView>(R.id.date_of_birth).setOnClickListener {
            viewModel.showDatePicker()
        }
        //Listener for the Dialog(Gender)
        requireView().findViewById<TextView>(R.id.genderV).setOnClickListener {
            viewModel.showGenderPicker()
        }
    }
    /**
     * Fills the fields from the scan and then locks them. Setting keyListener to null stops
     * keyboard input, and clearing the click listeners detaches the gender picker and the date
     * picker. The second name field is left editable and untouched.
     */
    private fun onDataScanned(bundle: Bundle) {
        // Handle the data scanned for the child here
        val scannedFirstName = bundle.getString("firstName")
        val scannedLastName = bundle.getString("lastName")
        val selectedGender = bundle.getString("gender")
        val scannedCivilID = bundle.getString("civilID")
        val scannedDateOfBirth = bundle.getString("birthDate")
        // Fill the first name field in the view
        requireView().findViewById<TextInputEditText>(R.id.first_name).setText(scannedFirstName)

        // Disable text editing for the first name EditText
        requireView().findViewById<TextInputEditText>(R.id.first_name).keyListener = null

        // Fill the last name field in the view
        requireView().findViewById<TextInputEditText>(R.id.last_name).setText(scannedLastName)

        // Disable text editing for the last name EditText
        requireView().findViewById<TextInputEditText>(R.id.last_name).keyListener = null

        // Fill the gender field in the view
        requireView().findViewById<TextView>(R.id.genderV).text = selectedGender

        // Disable the click listener for the gender field
        requireView().findViewById<TextView>(R.id.genderV).setOnClickListener(null)

        // Fill the Civil ID field in the view
        requireView().findViewById<TextInputEditText>(R.id.civil_id).setText(scannedCivilID)

        // Disable text editing for the Civil ID EditText
        requireView().findViewById<TextInputEditText>(R.id.civil_id).keyListener = null
        // Fill the date of birth field in the view
        val parsedDate = parseScannedDate(scannedDateOfBirth)
        // An unparseable or missing birth date leaves the date field empty and its picker still
        // clickable, so the user can still pick a date by hand.
        if (parsedDate != null) {
            onDateOfBirthSelected(parsedDate)
            // Disable the click listener for the date of birth field
            requireView().findViewById<TextView>(R.id.date_of_birth).setOnClickListener(null)
        }
        //change text button
        requireView().findViewById<TextView>(R.id.scan_your_id).text =getString(R.string.add_child_rescan_civil_id)

    }
    /**
     * Expects scanned dates like "07.03.2015". Parsing through a ParsePosition returns null on
     * failure instead of throwing. SimpleDateFormat is lenient by default, so "31.02.2015" rolls
     * over to 3 March.
     */
    private fun parseScannedDate(scannedDateOfBirth: String?): Date? {
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        return scannedDateOfBirth?.let { dateFormat.parse(it, ParsePosition(0)) }
    }
    // onDateOfBirthSelected
    private fun onDateOfBirthSelected(selectedDateOfBirth: Date) {
        dateAgeFormatCheck =
            SimpleDateFormat("d.MM.yyyy", Locale.US).format(selectedDateOfBirth)
        // The visible text uses the device locale, so "5 March 2015" may appear in another
        // language. This displayed string is the date later sent to addChildToCurrentUser.
        requireView().findViewById<TextView>(R.id.date_of_birth).text = SimpleDateFormat( "d MMMM yyyy", Locale.getDefault()).format(selectedDateOfBirth)
        // Re-checks right away so the save button reflects the new date without waiting for the
        // watcher.
        validateInput()
    }
    //onSuccessAddingChild
    private fun onSuccessAddingChild() {
        // Set the result regardless of the source fragment
        setFragmentResult("scanningDone", bundleOf("isDone" to args.isUrgent, "isMentalHealth" to args.isMentalHealth))
        // The "scanningDone" result carries isUrgent as "isDone" plus isMentalHealth from the
        // navigation arguments. It is set before the pop so that the previous screen's listener
        // receives it.
        findNavController().popBackStack()
    }
    //onErrorAddingChild
    private fun onErrorAddingChild(errorMessage: String, errorDitails: String = "") {
        requireView().findViewById<Button>(R.id.btn_save).isEnabled = true
        // The button is re-enabled first so the user can retry once the error screen closes.
        viewModel.showErrorScreen(errorMessage, errorDitails)
    }
    fun validateInput() {
        // The second name and civil ID are not required. Gender and date count as filled as soon
        // as their TextViews hold any text.
        val isEnabled =
            !requireView().findViewById<TextInputEditText>(R.id.first_name).text.isNullOrEmpty()
                    && !requireView().findViewById<TextInputEditText>(R.id.last_name).text.isNullOrEmpty()
                    && !requireView().findViewById<TextView>(R.id.genderV).text.isNullOrEmpty()
                    && !requireView().findViewById<TextView>(R.id.date_of_birth).text.isNullOrEmpty()

        requireView().findViewById<Button>(R.id.btn_save).isEnabled = isEnabled
    }
    private fun onSaveClicked() {
        // add child and pass relevant information to it
        if (dateAgeFormatCheck != null && viewModel.checkAge(dateAgeFormatCheck!!)) {
            // A true result from checkAge blocks the save. The view model's age limit is formatted
            // into the message, and the save button stays enabled.
            viewModel.showErrorScreen(getString(R.string.due_to_local_regulations_it_is_not_possible, viewModel.getAgeLimit()), "")
        }else {
            // The button stays disabled until either addStatus or errorData emits, because both
            // observers turn it back on. This prevents a double submit.
            requireView().findViewById<Button>(R.id.btn_save).isEnabled = false
            viewModel.addChildToCurrentUser(
                "${requireView().findViewById<TextInputEditText>(R.id.first_name).text}",
                "${requireView().findViewById<TextInputEditText>(R.id.second_name)?.text}",
                "${requireView().findViewById<TextInputEditText>(R.id.last_name).text}",
                requireView().findViewById<TextView>(R.id.date_of_birth).text.toString(),
                "${requireView().findViewById<TextInputEditText>(R.id.civil_id)?.text}",
                requireView().findViewById<TextView>(R.id.genderV).text.toString()
            )
        }

    }
    /**
     * A single shared instance, so the same object that onStart adds can be removed again in
     * onStop.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            validateInput()
        }
    }
    override fun onStart() {
        super.onStart()
        // Add the TextWatcher to each input field
        requireView().findViewById<TextInputEditText>(R.id.first_name).addTextChangedListener(textWatcher)
        requireView().findViewById<TextInputEditText>(R.id.last_name).addTextChangedListener(textWatcher)
        requireView().findViewById<TextView>(R.id.genderV).addTextChangedListener(textWatcher)
        requireView().findViewById<TextView>(R.id.date_of_birth).addTextChangedListener(textWatcher)

    }
    override fun onStop() {
        super.onStop()
        // Remove the TextWatcher from each input field
        requireView().findViewById<TextInputEditText>(R.id.first_name).removeTextChangedListener(textWatcher)
        // Removal must match the four fields registered in onStart, otherwise a watcher stays
        // attached across stops.
        requireView().findViewById<TextInputEditText>(R.id.last_name).removeTextChangedListener(textWatcher)
        requireView().findViewById<TextView>(R.id.genderV).removeTextChangedListener(textWatcher)
        requireView().findViewById<TextView>(R.id.date_of_birth).removeTextChangedListener(textWatcher)
    }

}
