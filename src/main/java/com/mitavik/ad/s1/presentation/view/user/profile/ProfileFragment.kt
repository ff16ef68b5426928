/*
 * Builds the user profile screen: a header with avatar, name and gender/age, settings tiles, a
 * children list and a RecyclerView of action rows. UserViewModel drives it through LiveData. The
 * user observer fills the header and rebuilds the rows, while action streams trigger navigation, a
 * language-change recreate or a switch to TutorialActivity. The biometric tile turns secure access
 * on or off through confirmation dialogs and a Goldfinger fingerprint prompt. The chat tile opens
 * WhatsApp or Freshchat depending on the support chat config. Views and holders are looked up in
 * onViewCreated, so the holder fields and handlers work only after it runs.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import co.infinum.goldfinger.Goldfinger
import coil.load
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.getAvatar
import com.mitavik.ad.s1.util.lang.LangHelper
import com.mitavik.ad.s1.util.showProgress
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * NavController.navigate throws IllegalArgumentException when the id cannot be reached from the
 * current destination, for example when a quick second tap arrives after the first already moved
 * away. This logs the exception through Timber instead of crashing.
 */
fun NavController.navigateWithCatch(id: Int) {
    try {
        this.navigate(id)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}

class ProfileFragment : BaseFragment(R.layout.fragment_profile) {
    /**
     * Injected with Koin and used by the observers, click handlers and dialogs alike.
     */
    internal val viewModel: UserViewModel by inject()
    private val adapter = ProfileAdapter()
    /**
     * Bound to rvChildren and fed from viewModel.childrenList.
     */
    private val childrenAdapter = ChildrenAdapter()
    /**
     * Built in onViewCreated and used only for the device capability checks; showBiometricPrompt
     * builds its own instance.
     */
    private lateinit var finger: Goldfinger
    /**
     * Assigned in onViewCreated; reading these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var biometric: SettingsButtonHolder
    lateinit var notifications: SettingsButtonHolder
    lateinit var chat: SettingsButtonHolder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewModel.setInputPatams(null)
        }
        // Each NavDirections the view model emits is navigated to immediately, for as long as the
        // view lifecycle is active.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(
                findNavController(),
                AppBarConfiguration(findNavController().graph, null, fun(): Boolean { return false })
            )
        // setupWithNavController sets the toolbar title from the current destination's label; this
        // line clears it.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        initChildrenAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        requireActivity().showProgress(viewModel, this)
        // Each Pair is (selected icon, unselected icon), the order SettingsButtonHolder reads it
        // in.
        biometric = SettingsButtonHolder(
            requireView().findViewById(R.id.ivBiometric),
            requireView().findViewById(R.id.clBiometricAccess),
            Pair(R.drawable.fingerprint_selected, R.drawable.fingerprint)
        )
        notifications = SettingsButtonHolder(
            requireView().findViewById(R.id.ivPushNotification),
            requireView().findViewById(R.id.clPushNotification),
            Pair(R.drawable.notifications_selected, R.drawable.notifications)
        )
        chat = SettingsButtonHolder(
            requireView().findViewById(R.id.ivSupportChat),
            requireView().findViewById(R.id.clChatSupport),
            Pair(R.drawable.customer_service_selected, R.drawable.customer_service)
        )
        viewModel.loadUser()
        finger = Goldfinger.Builder(requireContext()).build()

        // data is a Pair of the User and its PagesSettings. Every emission redraws the header and
        // rebuilds the row list.
        viewModel.user.observe(viewLifecycleOwner) { data ->
            viewModel.getChildrenSubscription()
            val user = data.first
            val pagesSettings = data.second
            // Coil loads the avatar url and shows the image from getAvatar both while loading and
            // if loading fails.
            requireView().findViewById<ImageView>(R.id.avatar).load(user.avatarUrl) {
                error(getAvatar(user))
                placeholder(getAvatar(user))
            }
            // The notifications tile is selected if either push flag is on. Passing
            // ButtonType.Chat in the else branch simply yields the unselected state.
            if (user.promotionalPushNotifications || user.appointmentPushNotifications) {
                updateNotificationButtons(ButtonType.Notifications)
            } else updateNotificationButtons(ButtonType.Chat)
            // If the formatted full name is blank, ifBlank turns it into null and the elvis
            // operator falls back to the capitalized me_text string.
            requireView().findViewById<TextView>(R.id.name_tv).text =
                resources.getString(R.string.concatenated_name, user.firstName, user.secondName, user.lastName)
                    .capitalizeWords()
                    .ifBlank { null } ?: getString(R.string.me_text).capitalizeWords()

            // The match is case-insensitive. "m" and "M" map to the male string, and "N", empty or
            // null map to no gender. Any other value, for example "x", is shown as stored.
            val gender = when (user.gender?.uppercase()) {
                "M" -> resources.getString(R.string.gender_male)
                "F" -> resources.getString(R.string.gender_female)
                "N", "", null -> ""
                else -> user.gender
            }
            context?.let {
                // The plural form is chosen by age and formatted with the app language's locale. A
                // null age gives an empty string.
                val age = user.age?.let { age ->
                    String.format(
                        LangHelper.getDateFormatLocale(it),
                        resources.getQuantityString(R.plurals.age, age),
                        age
                    )
                } ?: ""
                // With no gender only the age is shown, so a user with neither gets an empty line.
                requireView().findViewById<TextView>(R.id.genderAge_tv).text =
                    if (gender.isNullOrBlank()) age else getString(R.string.gender_age, gender, age)
            }
            updateAdapter(user, pagesSettings)
        }

        viewModel.childrenList.observe(viewLifecycleOwner) {
            childrenAdapter.updateItems(it)
        }

        viewModel.openEmailAction.observe(viewLifecycleOwner) {
            findNavController().navigateWithCatch(R.id.action_profileFragment_to_emailInputDialog)
        }

        viewModel.openHomeAddressAction.observe(viewLifecycleOwner) {
            findNavController().navigateWithCatch(R.id.action_profileFragment_to_homeAddressInputDialog)
        }

        viewModel.openOfficeAddressAction.observe(viewLifecycleOwner) {
            findNavController().navigateWithCatch(R.id.action_profileFragment_to_officeAddressInputDialog)
        }

        viewModel.openDeleteAction.observe(viewLifecycleOwner) {
            findNavController().navigateWithCatch(R.id.action_profileFragment_to_deleteDialog)
        }

        viewModel.exitAction.observe(viewLifecycleOwner) {
            startActivity(Intent(requireActivity(), TutorialActivity::class.java))
            requireActivity().finish()
        }
        // Rebuilds the rows from the cached user and sets the language picker to the current
        // language index. It then recreates the activity.
        viewModel.changeLangAction.observe(viewLifecycleOwner) {
            updateAdapter(viewModel.user.value?.first!!, viewModel.user.value?.second!!)
            context?.let { viewModel.langPicker.selected = LangHelper.getIndex(it) }
            activity?.recreate()
        }
        // These calls run before the view lifecycle is started. LiveData dispatches to the user
        // observer only once the lifecycle is started, so when a user value exists the observer
        // later overrides the notifications tile from the push flags.
        if (viewModel.isUserPinEnabled() || viewModel.hasUserBiometric()) updateBiometricButtons(
            ButtonType.Biometric
        )
        if (viewModel.isNotificationEnabled()) updateNotificationButtons(ButtonType.Notifications)

        requireView().findViewById<AppCompatImageButton>(R.id.scannningButton).setOnClickListener {
            viewModel.openRatingPage()
        }

        // There are three cases. If a PIN or biometric is already on, the user is asked to turn
        // secure access off. Otherwise, if the device can read fingerprints, the user is offered
        // biometric access. Otherwise the view model's scanning flow starts.
        requireView().findViewById<ConstraintLayout>(R.id.clBiometric).setOnClickListener {
            if (viewModel.isUserPinEnabled() || viewModel.hasUserBiometric()) disableSecureAccess()
            else if (hasDeviceBiometric()) showBiometricAccessMessage()
            else viewModel.onScanningClicked()
        }
        requireView().findViewById<ConstraintLayout>(R.id.clNotifications).setOnClickListener {
            findNavController().navigateWithCatch(R.id.action_PRofileFragment_to_notificationSettingsFragment)
        }
        requireView().findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
            viewModel.onEditClick()
        }
        requireView().findViewById<ConstraintLayout>(R.id.clSupportChat).setOnClickListener {
            // A "whatsapp" provider opens the WhatsApp send page for the configured phone number
            // through an ACTION_VIEW intent. Any other provider, or no config at all, opens
            // Freshchat conversations.
            if (viewModel.supportChatConfig()?.providerName == "whatsapp") {
                val url =
                    "https://api.whatsapp.com/send?phone=${viewModel.supportChatConfig()?.phoneNumber}"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } else Freshchat.showConversations(requireContext())
        }
    }

    private fun initChildrenAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rvChildren).adapter = childrenAdapter
    }

    /**
     * Any type other than Biometric unselects the tile.
     */
    internal fun updateBiometricButtons(type: ButtonType) {
        biometric.bindState(if (type == ButtonType.Biometric) ButtonState.Selected else ButtonState.Unselected)
    }

    private fun updateNotificationButtons(type: ButtonType) {
        notifications.bindState(if (type == ButtonType.Notifications) ButtonState.Selected else ButtonState.Unselected)
    }

    private fun updateAdapter(user: User, pagesSettings: PagesSettings) {
        // identifyUser links Freshchat to this account, keyed by the user id string and the stored
        // restore id.
        val freshchatUser = Freshchat.getInstance(requireContext())
            .identifyUser(user.id.toString(), user.freshdeskRestoreId).user
        // The account's name and email are copied onto the Freshchat user only when its restoreId
        // equals the empty string.
        if (freshchatUser.restoreId == "") {
            val myAccountUser = Freshchat.getInstance(requireContext()).user
            myAccountUser.firstName = user.firstName
            myAccountUser.lastName = user.lastName
            myAccountUser.email = user.email
            Freshchat.getInstance(requireContext()).user = myAccountUser
        }
        // Store the chat restore id on the account once Freshchat has issued one
        if (user.freshdeskRestoreId.isNullOrBlank() && freshchatUser.restoreId.isNullOrBlank().not()) {
            viewModel.setFreshdeskRestoreId(freshchatUser.restoreId, user.id)
        }
        // Rows appear in the order they are added: order history, manage addresses, language (with
        // the current language title as its value), the FAQ link, the footer links with version,
        // and the delete button.
        val items = mutableListOf<Item>()
        // getLanguageTitle yields a string resource id, which getString resolves below.
        val lang = context?.let { LangHelper.getLanguageTitle(it) } ?: 0

        items.add(HealthButton(getString(R.string.order_history),
            null,
            false,
            { viewModel.openOrderHistory() }))
        items.add(
            HealthButton(
                getString(R.string.manage_addresses),
                null,
                false,
                {
                    findNavController().navigateWithCatch(
                        R.id.action_ProfileFragmentTo_manageAddressFragment
                    )
                })
        )
        items.add(HealthButton(getString(R.string.ui_language),
            getString(lang),
            false,
            { findNavController().navigateWithCatch(R.id.action_profileFragment_to_langDialog) }))
        items.add(Link(resources.getString(R.string.faqs_title), pagesSettings.faq))
        items.add(LinksAndVersionBlock(pagesSettings))
        items.add(DeleteBtn({ viewModel.deleteAccount() }))
        adapter.upd(items)
    }

    /**
     * Fingerprint hardware, an enrolled fingerprint and Goldfinger's canAuthenticate must all be
     * present.
     */
    private fun hasDeviceBiometric() =
        finger.hasFingerprintHardware() && finger.hasEnrolledFingerprint() && finger.canAuthenticate()

    /**
     * Neither the back key nor an outside tap closes the dialog. Only Allow starts the prompt, and
     * only a successful scan stores the biometric flag and selects the tile.
     */
    private fun showBiometricAccessMessage() {
        val materialAlertDialog = MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), R.style.AlertDialog)
        ).setTitle(R.string.allow_biometric).setMessage(R.string.allow_biometric_message).setCancelable(false).setPositiveButton(
                R.string.allow
            ) { dialog, _ ->
                showBiometricPrompt { success ->
                    if (success) {
                        viewModel.setUserBiometric(true)
                        updateBiometricButtons(ButtonType.Biometric)
                    }
                }
            }.setNegativeButton(
                R.string.cancel
            ) { dialog, _ -> }.create()

        materialAlertDialog.setCanceledOnTouchOutside(false)
        materialAlertDialog.show()
    }

    /**
     * Yes unselects the biometric tile and clears the user's PIN; No just closes the dialog.
     * Neither the back key nor an outside tap cancels it.
     */
    private fun disableSecureAccess() {
        val materialAlertDialog = MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), R.style.AlertDialog)
        ).setTitle(R.string.disable_secure_access)
            .setMessage(R.string.disable_secure_access_message).setCancelable(false)
            .setPositiveButton(
                R.string.yes
            ) { dialog, _ ->
                updateBiometricButtons(ButtonType.Notifications)
                viewModel.clearUserPin()
            }.setNegativeButton(
                R.string.no
            ) { dialog, _ -> }.create()
            .also { it.setCanceledOnTouchOutside(false) }
        materialAlertDialog.show()
    }

    private fun showBiometricPrompt(
        resultFunc: (success: Boolean) -> Unit
    ) {
        // A fresh Goldfinger instance is built for each prompt.
        val goldfinger = Goldfinger.Builder(requireContext()).build()
        val promptParams = Goldfinger.PromptParams.Builder(requireActivity())
            .title(R.string.fp_title).negativeButtonText(R.string.cancel).build()
        goldfinger.authenticate(promptParams, object : Goldfinger.Callback {
            // An error raised by Goldfinger itself shows an OK alert with the exception message,
            // or the generic error string if there is none. It does not call resultFunc.
            override fun onError(e: Exception) =
                requireActivity().alertOk(e.message ?: getString(R.string.error))

            // An ERROR result reports failure and offers the PIN dialog, and SUCCESS reports
            // success. Other result types are ignored.
            override fun onResult(result: Goldfinger.Result) = when (result.type()) {
                Goldfinger.Type.ERROR -> {
                    resultFunc(false)
                    showAuthenticationFailure()
                }

                Goldfinger.Type.SUCCESS -> resultFunc(true)
                else -> {}
            }
        })
    }

    /**
     * The positive button starts the same view model scanning flow used when the device lacks
     * fingerprint support.
     */
    internal fun showAuthenticationFailure() {
        val materialAlertDialog = MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), R.style.AlertDialog)
        ).setTitle(R.string.biometric_authentication_failed)
            .setMessage(R.string.biometric_failed_ask_for_mitavik_pin)
            .setCancelable(false).setPositiveButton(
                R.string.create_mitavik_pin
            ) { dialog, _ -> viewModel.onScanningClicked() }.setNegativeButton(
                R.string.cancel
            ) { dialog, _ -> }.create()
        materialAlertDialog.setCanceledOnTouchOutside(false)
        materialAlertDialog.show()
    }
}
