/*
 * A sign-up screen that takes a mobile number, shows the country dial code in front of it, and
 * asks the view model to register the combined number. It enables the submit button only once the
 * field holds at least eight characters. It reacts to view-model events by navigating, logging
 * analytics or showing alerts. The dial code starts from a default built in onCreate. It is then
 * refined by SIM, network or locale detection and by the country list the view model emits.
 * onCreate must run before onViewCreated, because the observers and detectors read defaultCountry
 * and phoneNumberUtil.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.enteringMobile

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.github.vardemin.materialcountrypicker.Country
import com.github.vardemin.materialcountrypicker.loadDataFromJson
import com.google.android.material.textfield.TextInputEditText
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.hideKeyboard
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.extensions.withClickableSpan
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.common.BottomSheetListener
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.hasMultiCountries
import com.mitavik.ad.s1.util.logFacebookPhoneVerificatinBeginEvent
import com.mitavik.ad.s1.util.logFacebookPhoneVerificationCompleteEvent
import com.mitavik.ad.s1.util.logFirebasePhoneVerificatinBeginEvent
import com.mitavik.ad.s1.util.logFirebasePhoneVerificationCompleteEvent
import com.mitavik.ad.s1.util.lang.LangHelper
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope

/**
 * Sign-up screen where the user enters a mobile number
 * to receive an SMS confirmation.
 */
class FragmentEnteringPhone :
        BaseFragment(R.layout.fragment_sign_up_entering_phone),
        BottomSheetListener , Communicator{

    companion object {
        /**
         * Bundle key under which the full number is handed to the verification screen.
         */
        const val MSISDN = "msisdn"
    }

    private val viewModel: EnteringPhoneViewModel by lifecycleScope.inject()

    /**
     * Set only in onCreateAccountClicked, so it stays empty until the button is tapped; the
     * smsAction observer and checkBiometrics read it.
     */
    private var currentPhoneNumber: String = ""
    /**
     * Holds the raw ISO code while getCountryForName runs, then the dial code without "+" once
     * updateSelectedCountry finishes.
     */
    private var currentPhoneCode: String = ""
    /**
     * Captured in onViewCreated; updateSelectedCountry and the button handler read it, so they
     * must not run before the view exists.
     */
    private lateinit var currentView: View
    private lateinit var phoneNumberUtil: PhoneNumberUtil
    /**
     * Built from string resources in onCreate; the country-list observer may replace it, and
     * detection falls back to it.
     */
    private lateinit var defaultCountry: Country

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.phoneNumberUtil = PhoneNumberUtil.createInstance(requireContext())
        // The arguments go in the same order as the list entries use later: name, dial code, then
        // country code.
        this.defaultCountry = Country(getString(R.string.kuwait), getString(R.string.kuwait_country_dial_code), getString(R.string.kuwait_country_code))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        lifecycle.coroutineScope.launch {
            // Launched in the fragment's lifecycle scope, so it is cancelled if the fragment is
            // destroyed first.
            viewModel.setInputPatams(null)
        }
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
            // Leaving for the main activity also finishes the host activity, which removes the
            // sign-up screens from the back stack.
            if (it == FragmentEnteringPhoneDirections.actionEnteringPhoneFragmentToMainActivity())
                activity?.finish()
        }
        currentView = view
        val barConfiguration =
                AppBarConfiguration.Builder(findNavController().graph)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener {
                            // When navigateUp finds nothing to go up to, this reports it as
                            // unhandled.
                            false
                        }.build()
        requireView().findViewById<Toolbar>(R.id.toolbar).setupWithNavController(findNavController(), barConfiguration)
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        // Set after setupWithNavController, so it replaces that listener and the toolbar arrow
        // acts as a system back press.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // With an empty field this shows the disabled button placeholder.
        checkPhone()

        // Fires after the SMS is sent and opens verification with the number built in
        // onCreateAccountClicked.
        viewModel.smsAction.observe(viewLifecycleOwner) {

            checkPhone()
            findNavController().navigate(
                    R.id.action_enteringPhone_to_verificationMobile,
                    bundleOf(MSISDN to currentPhoneNumber))
        }
        viewModel.countryLiveData.observe(viewLifecycleOwner) { countryList ->
            if (countryList.isNotEmpty()) {
                // An entry the server flags as default takes precedence over the resource default.
                val item = countryList.find { it.defaultCountry }
                item?.let {
                    defaultCountry = Country(it.name, it.phonePrefix, it.code)
                    requireView().findViewById<TextView>(R.id.country).text = it.name
                    requireView().findViewById<TextView>(R.id.country_code).text = "+${it.phonePrefix}"
                    viewModel.selectCountry(countryList.indexOf(it))
                }
                // Otherwise the entry is matched by dial code with "+" stripped; for example "+44"
                // matches phonePrefix "44". The loop does not stop, so if several entries share a
                // prefix the last one wins. dialCode must be non-null here or the `!!` throws.
                if (item == null) {
                    countryList.forEach {
                        if (it.phonePrefix == defaultCountry.dialCode!!.replace("+", "")) {
                            defaultCountry = Country(it.name, it.phonePrefix, it.code)
                            requireView().findViewById<TextView>(R.id.country).text = it.name
                            requireView().findViewById<TextView>(R.id.country_code).text = "+${it.phonePrefix}"
                            viewModel.selectCountry(countryList.indexOf(it))
                        }
                    }
                }
            }
        }
        viewModel.errorSendingSmsAction.observe(viewLifecycleOwner) {
            onErrorSendingSms()
        }
        viewModel.loginAction.observe(viewLifecycleOwner) {
            context?.let { logFacebookPhoneVerificationCompleteEvent(it) }
            logFirebasePhoneVerificationCompleteEvent()
        }
        viewModel.errorSingleEvent.observe(viewLifecycleOwner) {
            // The event carries a string resource id.
            activity?.alertOk(getString(it))
        }
        // Shows a generic login error only when a message is present; the message text itself is
        // not shown.
        viewModel.errorData.safeObserve(viewLifecycleOwner) {
            (it.message)?.let {
                activity?.alertOk(getString(R.string.login_error_message))
            }


        }
        // Falls back to left-to-right when there is no context.
        val rtl = context?.let { LangHelper.isRtl(it) } ?: false
        view.findViewById<TextInputEditText>(R.id.phone).gravity = if (rtl) Gravity.RIGHT else Gravity.LEFT
        view.findViewById<TextInputEditText>(R.id.phone).addTextChangedListener(object : SeparatorTextWatcher(' ', 4) {
            // The watcher passes back the whole text. It is written into the field with the cursor
            // moved to the end, and the button state is then rechecked.
            override fun onAfterTextChanged(s: String) {
                view.findViewById<TextInputEditText>(R.id.phone).apply {
                    setText(s)
                    setSelection(s.length)
                }

                checkPhone()
            }
        })

        // setup spans text for privacy policy
        try {
            // If building the spans fails, the error is printed and the privacy text stays as laid
            // out.
            setSpan(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<Button>(R.id.btn_create_account).setOnClickListener {
            onCreateAccountClicked()
            hideKeyboard(currentView)
        }
        requireView().findViewById<ConstraintLayout>(R.id.country_selector_block).setOnClickListener {
            onCountrySelectorBlockClicked()
        }
        requireView().findViewById<TextView>(R.id.country).gravity = if (rtl) Gravity.RIGHT else Gravity.LEFT
        requireView().findViewById<TextView>(R.id.country).setOnClickListener {
            onCountrySelectorBlockClicked()
        }
        // With a single configured country, the country picker and its title are hidden.
        if (!hasMultiCountries(this.requireActivity().application)) {
            requireView().findViewById<View>(R.id.input_country).shouldMakeGone(true)
            requireView().findViewById<View>(R.id.title_select_country).shouldMakeGone(true)
        }
        // Runs after currentView is set, because updateSelectedCountry writes into it.
        startAutoCountryDetection()
        context?.let { logFacebookPhoneVerificatinBeginEvent(it) }
        logFirebasePhoneVerificatinBeginEvent()
    }

    /**
     * Makes three phrases inside the consent sentence clickable. Each phrase hides the keyboard
     * and then opens its URL through passDataCom. LinkMovementMethod is what lets the TextView
     * pass taps on to the spans.
     */
    private fun setSpan(view: View) {
        val sb = SpannableString(getText(R.string.by_signing_up_to_mitavik))
        sb.withClickableSpan(requireActivity(), getString(R.string.terms_and_conditions), 14, ContextCompat.getColor(requireContext(), R.color.colorPrimary)) {
            hideKeyboard(requireView().findViewById(R.id.phone))
            passDataCom(getString(R.string.terms_and_conditions_url))
        }
        sb.withClickableSpan(requireActivity(), getString(R.string.privacy_policy), 14, ContextCompat.getColor(requireContext(), R.color.colorPrimary)) {
            hideKeyboard(requireView().findViewById(R.id.phone))
            passDataCom(getString(R.string.privacy_policy_url))
        }
        sb.withClickableSpan(requireActivity(), getString(R.string.consent_to_telehealth), 14, ContextCompat.getColor(requireContext(), R.color.colorPrimary)) {
            hideKeyboard(requireView().findViewById(R.id.phone))
            passDataCom(getString(R.string.consent_to_telehealth_url))

        }
        view.findViewById<TextView>(R.id.privacy_policy).apply {
            setText(sb)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }


    /**
     * Opens the in-app web view with the URL under "url". Navigation exceptions, such as an action
     * missing from the current destination, are printed instead of crashing.
     */
    override fun passDataCom(text: String) {
        try {
            val bundle = bundleOf("url" to text)
            findNavController().navigate(R.id.action_enteringPhone_to_webView, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts every character, separators included; for example "1234 567" is 8 characters and
     * counts as full.
     */
    private fun isPhoneFull() =
            (requireView().findViewById<TextInputEditText>(R.id.phone).text?.length ?: 0) >= 8

    private fun checkPhone() {
        if (isPhoneFull()) setButtonActive() else setButtonInactive()
    }

    /**
     * The real button and a disabled placeholder swap visibility, so exactly one of them is shown.
     */
    private fun setButtonActive() {
        requireView().findViewById<Button>(R.id.btn_create_account).shouldMakeGone(false)
        requireView().findViewById<View>(R.id.btn_create_account_disabled).shouldMakeGone(true)
    }

    private fun setButtonInactive() {
        requireView().findViewById<Button>(R.id.btn_create_account).shouldMakeGone(true)
        requireView().findViewById<View>(R.id.btn_create_account_disabled).shouldMakeGone(false)
    }

    /**
     * Restores the button state and tells the user the SMS could not be sent.
     */
    private fun onErrorSendingSms() {
        checkPhone()
        activity?.alertOk(getString(R.string.error_sending_sms))

    }


    /**
     * Tries the SIM, then the network, then the locale, and stops at the first that yields a code.
     * Each failing detector already resets to the default, so a later success simply overwrites
     * it. Any exception also ends in the default.
     */
    private fun startAutoCountryDetection() {
        try {
            if (detectSIMCountry()) {
                return
            }

            if (detectNetworkCountry()) {
                return
            }

            if (detectLocaleCountry()) {
                return
            }

            resetToDefaultCountry()
        } catch (e: Exception) {
            e.printStackTrace()
            resetToDefaultCountry()
        }
    }


    private fun resetToDefaultCountry() {
        updateSelectedCountry(defaultCountry)
    }

    private fun detectSIMCountry(): Boolean {
        return try {
            val manager = requireActivity().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // TelephonyManager returns a lower-case ISO code, or an empty string when there is no
            // SIM; getCountryForName upper-cases it.
            val isoCountryCode = manager.simCountryIso

            if (isoCountryCode.isNullOrEmpty()) {
                resetToDefaultCountry()

                false
            } else {

                updateSelectedCountry(getCountryForName(isoCountryCode))

                true
            }
        } catch (e: Exception) {
            e.printStackTrace()

            resetToDefaultCountry()

            false
        }
    }

    private fun detectNetworkCountry(): Boolean {
        return try {
            val manager = requireActivity().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // This is the country of the registered network, which can differ from the SIM's
            // country while roaming.
            val isoCountryCode = manager.networkCountryIso

            if (isoCountryCode.isNullOrEmpty()) {
                resetToDefaultCountry()

                false
            } else {

                updateSelectedCountry(getCountryForName(isoCountryCode))

                true
            }
        } catch (e: Exception) {
            e.printStackTrace()

            resetToDefaultCountry()

            false
        }
    }

    private fun detectLocaleCountry(): Boolean {
        return try {
            // The country of the device's primary locale; it is empty when the locale names no
            // region.
            val isoCountryCode = requireActivity().applicationContext.resources.configuration.locale.country

            if (isoCountryCode.isEmpty()) {
                resetToDefaultCountry()

                false
            } else {

                updateSelectedCountry(getCountryForName(isoCountryCode))

                true
            }
        } catch (e: Exception) {
            e.printStackTrace()

            resetToDefaultCountry()

            false
        }
    }

    /**
     * Reloads the bundled country JSON on each call and compares the upper-cased code, so "kw"
     * matches "KW". An unknown code falls back to defaultCountry, so null is never actually
     * returned.
     */
    private fun getCountryForName(countryCode: String): Country? {
        currentPhoneCode = countryCode

        return requireContext().loadDataFromJson().find {
            countryCode.toUpperCase() == it.code
        } ?: defaultCountry

    }

    /**
     * Only the dial-code label changes, not the country name. A null country or dial code falls
     * back to the resource dial code.
     */
    private fun updateSelectedCountry(country: Country?) {
        val code = country?.dialCode ?: getString(R.string.kuwait_country_dial_code)

        this.currentPhoneCode = code.replace("+", "")
        currentView.findViewById<TextView>(R.id.country_code).text = requireContext().getString(R.string.country_code, code)
    }

    /**
     * Does nothing until the view model has emitted a country list. The sheet receives names only,
     * and the chosen position comes back through onOptionClick.
     */
    private fun onCountrySelectorBlockClicked() {
        val countriesList= viewModel.countryLiveData.value
        countriesList?.let{ list ->FragmentCountryBottomSheet(list.map {
            it.name
        }, this as BottomSheetListener).show(requireActivity().supportFragmentManager, "FragmentCountryBottomSheet")
        }

    }

        /**
         * Joins the shown dial code without "+" to the typed digits with all whitespace removed;
         * for example "+44" and "7700 9001" become "4477009001".
         */
        private fun onCreateAccountClicked() {
        val countryCode = requireView().findViewById<TextView>(R.id.country_code).text.toString().replace("+", "")
        val phone = requireView().findViewById<TextInputEditText>(R.id.phone).text?.toString()?.replace("\\s".toRegex(), "")
        currentPhoneNumber = countryCode + phone
        viewModel.registerMobile(currentPhoneNumber)

    }

    /**
     * The index refers to the list that was shown. Both labels are refreshed from the live data at
     * that same index after the view model records the choice.
     */
    override fun onOptionClick(text: String?, index: Int?) {
        if(index!=null) {
            viewModel.selectCountry(index).also {
                val countryName = requireView().findViewById<TextView>(R.id.country)
                countryName.text = viewModel.countryLiveData.value?.get(index)?.name
                val countryCode = requireView().findViewById<TextView>(R.id.country_code)
                countryCode.text = "+"+viewModel.countryLiveData.value?.get(index)?.phonePrefix
            }
        }
    }

    /**
     * Sends whatever number was last built, which is empty if the create-account button was never
     * tapped.
     */
    private fun checkBiometrics() {
        viewModel.showBiometric(currentPhoneNumber)
    }
}
