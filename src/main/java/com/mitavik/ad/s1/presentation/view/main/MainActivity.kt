/*
 * Runs the main screen, with a bottom navigation bar over a NavHostFragment, and sends app-wide
 * events to the visible screen. onCreate wires things up in a set order. First come the view
 * model, broadcast, connectivity and unauthorized-user observers, then the layout and nav graph,
 * then the bottom bar listener, any deep link from the launch intent, and the overlay-permission
 * prompts. The first child fragment of the nav host gets several things passed on to it: share
 * pushes, bottom-tab changes (through IOnNavigateClose), back presses (through IOnBackPressed) and
 * activity results. The Braze session and in-app message manager are attached in onStart and
 * onResume.
 */
package com.mitavik.ad.s1.presentation.view.main

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.braze.events.SessionStateChangedEvent
import com.braze.Braze
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkEvents
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkState
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.data.datasources.api.connectivity.UnAuhorizedEvent
import com.mitavik.ad.s1.domain.repository.user.UserRepository
import com.mitavik.ad.s1.presentation.base.BaseAppCompatActivity
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.notify.broadcast.ShareAppSimpleBroadcastReceiver
import com.mitavik.ad.s1.presentation.notify.broadcast.ShareUpdateListener
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.IOnNavigateClose
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.hideDialog
import com.mitavik.ad.s1.util.isMiUi
import com.mitavik.ad.s1.util.getMiUiPermissionPageIntent
import com.mitavik.ad.s1.util.showWithoutTitleAlert
import com.mitavik.ad.s1.util.extenders.alertChoice
import com.mitavik.ad.s1.util.extenders.alertChoiceWithCheckbox
import org.koin.androidx.scope.lifecycleScope

class MainActivity : BaseAppCompatActivity(), ShareUpdateListener {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this must only be read from one thread, as the
     * activity callbacks here are.
     */
    private val viewModel: MainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleScope.get<MainViewModel>()
    }
    /**
     * When an appointmentShared broadcast arrives, the visible nav-host fragment is told first if
     * it implements ShareUpdateListener, and then the activity's own health tab icon is refreshed.
     */
    private val receiver =
        ShareAppSimpleBroadcastReceiver("appointmentShared") {
            (supportFragmentManager.findFragmentById(R.id.section_main) as? NavHostFragment)
                ?.childFragmentManager
                ?.fragments?.get(0)?.let {
                    if (it is ShareUpdateListener) it.receiveSharePush()
                }
            receiveSharePush()
        }

    /**
     * Assigned in onCreate after setContentView, so any code that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    companion object {
        /**
         * Matched in onActivityResult so that coming back from the overlay settings screen can
         * lead on to the MIUI prompt.
         */
        const val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 11
    }

    override fun onStart() {
        super.onStart()
        // Both the session open and the session-update subscription run on every onStart, not once
        // per activity.
        Braze.getInstance(this).openSession(this)
        Braze.getInstance(this).subscribeToSessionUpdates { sessionUpdatedEvent ->
            if (sessionUpdatedEvent.eventType == SessionStateChangedEvent.ChangeType.SESSION_STARTED) {
                Log.e("TAG", "onStart: ${sessionUpdatedEvent.sessionId}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the delegate applies the forced light mode as the activity
        // is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        hideDialog()

        // Clears the shared flag before the observer below is attached, so it starts from false.
        UnAuhorizedEvent.notify(false)

        val activityManager: ActivityManager =
            this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (VERSION.SDK_INT >= VERSION_CODES.P) {
            activityManager.isBackgroundRestricted
        }

        // The view model emits navigation directions and the activity carries them out, so the
        // view model never holds the NavController.
        viewModel.navDirections.safeObserve(this) {
            navController.navigate(it)
        }

        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        receiver.onStart(this)
        NetworkEvents.observe(this) {
            handleConnectivityChange(it.state)
        }

        UnAuhorizedEvent.observe(this) {
            if (it) {
                // The support number is put into the deactivated-user message, and the flag is
                // then set back to false so one event shows one dialog.
                alertOk(
                    getString(R.string.dialog_msg_deactive_user).format(viewModel.supportNumber()),
                    false,
                    false
                ) {
                    hideDialog()
                }
                UnAuhorizedEvent.notify(false)
            }
        }

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // dark icons


        setContentView(R.layout.activity_main)

        navController =
            Navigation.findNavController(this, R.id.section_main)

        // Setting the graph only on a fresh launch keeps the back stack restored after recreation.
        // Experts start on chat_nav. The start destination is set before the graph is assigned,
        // so deep links and restored state are not cleared afterwards.
        if (savedInstanceState == null) {
            navController.graph = navController.navInflater.inflate(R.navigation.nav_graph_main).apply {
                if (viewModel.userRole == UserRepository.UserRoleType.expert) startDestination = R.id.chat_nav
            }
        }

        setupMainController()

        // Set after setupMainController, so it replaces the item listener that
        // setupWithNavController put in. It returns true in both branches, so the tapped item is
        // shown as selected even when the guest dialog appears instead.
        findViewById<BottomNavigationView>(R.id.nav_bottom_bar)
            .setOnNavigationItemSelectedListener { item ->
                (supportFragmentManager.findFragmentById(R.id.section_main) as? NavHostFragment)
                    ?.childFragmentManager?.fragments?.get(0)?.let {
                        if (it is IOnNavigateClose) it.onClose()
                    }
                if (viewModel.isGuestUser && item.itemId == R.id.nav_graph_health) {
                    showWithoutTitleAlert(
                        this,
                        getString(
                            R.string.dialog_login_message,
                            getString(R.string.my_health_dialog_message)
                        ),
                        R.string.register_now_button_message,
                        R.string.cancel
                    ) {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                TutorialActivity::class.java
                            ).apply {
                                // The tutorial is opened at its phone entry point by deep link,
                                // and finish() takes this activity off the stack.
                                data = Uri.parse("app://mitavik.ad.s1/phone")
                            }
                        )
                        finish()
                    }
                } else {
                    navController.navigate(item.itemId)
                }
                true
            }
        // A null tint lets each icon keep its own colors, which the two health icon drawables
        // depend on.
        findViewById<BottomNavigationView>(R.id.nav_bottom_bar).itemIconTintList = null
        // The launch URI is treated as a deep link. navigate throws if no destination matches, and
        // that is caught and printed so startup carries on.
        if (intent.data != null) {
            try {
                intent.data?.let { navController.navigate(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Swaps the health tab icon between its push and plain drawables as the notification flag
        // changes.
        viewModel.hasNotification.safeObserve(this) {
            findViewById<BottomNavigationView>(R.id.nav_bottom_bar).menu.findItem(R.id.nav_graph_health)
                ?.setIcon(if (it) R.drawable.menu_health_push else R.drawable.menu_health)
        }

        viewModel.syncFirebaseToken()
        viewModel.reloadUser()
        viewModel.getNotificationCountSubscription()

        // If the overlay permission is missing, it is requested. If it is granted and the device
        // runs MIUI, the MIUI-specific prompt is shown as well.
        if (!isServerCanCallToUser()) {
            requestIncomingCallPermission()
        } else {
            if (isMiUi(this)) {
                requestIncomingCallPermissionMIUI()
            }
        }
    }

    /**
     * Only a lost connection acts here, by jumping to the global no-network destination. Regaining
     * the connection does nothing.
     */
    private fun handleConnectivityChange(networkState: NetworkState) {
        if (!networkState.isConnected) {
            navController.navigate(R.id.action_global_noNetworkFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        // NetworkStateHolder is passed as the current NetworkState, so connectivity is checked
        // again on every resume as well as on change events.
        handleConnectivityChange(NetworkStateHolder)
    }

    /**
     * The bottom bar is hidden on the listed full-screen flows, dialogs and chat screens, and
     * shown on every other destination.
     */
    @SuppressLint("RestrictedApi")
    private fun setupMainController() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.addAddressFormFragment,
                R.id.emergencyErrorFragment,
                R.id.mapAddAddressFragment,
                R.id.deliveryDetailsFragment,
                R.id.noNetworkFragment,
                R.id.webPayUrgentFragment,
                R.id.paymentMethodFragment,
                R.id.webPayFragment,
                R.id.webPayPrescriptionFragment,
                R.id.reviewChildDetailsFragment,
                R.id.scanningChildCardFragment,
                R.id.webViewFragment,
                R.id.describeDialog,
                R.id.dateTimeDialog,
                R.id.confirmationFragment,
                R.id.checkoutOrderFragment,
                R.id.summaryFragment,
                R.id.emergency,
                R.id.symptomsQuestionary,
                R.id.symptomsQuestionnaireFragment,
                R.id.errorFragment,
                R.id.symptomQuestionnaireInfoFragment,
                R.id.refillQuestionnaireFragment,
                R.id.edQuestionnaireSubmittedFragment,
                R.id.prescriptionBottomSheet,
                R.id.errorChildScanning,
                R.id.addChildFragment,
                R.id.treatmentPlanFragment,
                R.id.refillConfirmationBottomSheet,
                R.id.preferredTreatmentFragment,
                R.id.stigmatizedWebPayFragment,
                R.id.stigmatizedRequestsFragment,
                R.id.stigmatizedRequestDetailsFragment,
                R.id.stigmatizedRequestAnswersFragment,
                R.id.stigmatizedRequestSummaryFragment,
                R.id.stigmatizedLandingFragment,
                R.id.flowBannerDetailsFragment,
                R.id.chatFragment,
                R.id.chatListFragment,
                R.id.secureAccessFragment -> {
                    findViewById<BottomNavigationView>(R.id.nav_bottom_bar).visibility =
                        View.GONE
                }
                else -> {
                    findViewById<BottomNavigationView>(R.id.nav_bottom_bar).visibility =
                        View.VISIBLE
                }
            }
        }
        // Keeps the selected tab in step with the current destination. Item clicks are handled by
        // the listener set later in onCreate.
        findViewById<BottomNavigationView>(R.id.nav_bottom_bar)
            .setupWithNavController(navController)
    }

    /**
     * The positive button opens the system overlay permission screen for this package. The result
     * comes back to onActivityResult under the request code.
     */
    private fun requestIncomingCallPermission() {
        val message = getString(com.mitavik.ad.s1.R.string.permission_incoming_call)
        val positiveAction = getString(com.mitavik.ad.s1.R.string.go_to_settings)
        val dialog = alertChoice(null, message, positiveAction, null, {

        }) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + applicationContext.packageName)
            )
            startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
        }
        dialog?.show()
    }

    private fun requestIncomingCallPermissionMIUI() {
        // Returns early once hasShownMIUIPref reports the choice saved by the checkbox callback
        // below.
        if (viewModel.hasShownMIUIPref()) return
        val message = getString(com.mitavik.ad.s1.R.string.permission_incoming_call_miui)
        val positiveAction = getString(com.mitavik.ad.s1.R.string.go_to_settings)
        val neutralAction = getString(com.mitavik.ad.s1.R.string.do_not_show_again)
        val dialog = alertChoiceWithCheckbox(
            null, message, neutralAction,
            positiveAction,
            null,
            {

            },
            {
                startActivity(getMiUiPermissionPageIntent(this))
            },
            {
                viewModel.setShownMIUIPref(it)
            }
        )
        dialog?.show()
    }

    /**
     * After the overlay request, MIUI devices are prompted again. Every result is then passed on
     * to the visible nav-host fragment, which did not start the request itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (isMiUi(this))
                requestIncomingCallPermissionMIUI()
        }

        (supportFragmentManager.findFragmentById(R.id.section_main) as? NavHostFragment)
            ?.childFragmentManager
            ?.fragments?.get(0)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Below Android Q this returns true without checking, so the overlay prompt only appears on Q
     * and above.
     */
    private fun isServerCanCallToUser(): Boolean {
        return if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            Settings.canDrawOverlays(this)
        } else true
    }

    /**
     * Up navigation goes through the same fragment-first back handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The visible fragment can consume the back press by returning true. If it does not,
     * navigateUp pops the stack, and only when nothing is left to pop does the default back
     * behavior run.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.section_main) as? NavHostFragment)
            ?.childFragmentManager
            ?.fragments?.get(0)?.let {
                if ((it as? IOnBackPressed)?.onBackPressed() == true) return
            }

        if (!navController.navigateUp()) {
            super.onBackPressed()
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and dismisses any dialog still showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        receiver.onStop(this)
        hideDialog()
    }

    /**
     * Exposes the app id last recorded by the share receiver.
     */
    fun shownAppId() = receiver.appId
    /**
     * Exposes the user id last recorded by the share receiver.
     */
    fun shownUserId() = receiver.userId

    /**
     * An appId of -1 selects the plain health icon, and any other value selects the push variant.
     */
    override fun receiveSharePush() {
        findViewById<BottomNavigationView>(R.id.nav_bottom_bar).menu.findItem(R.id.nav_graph_health)
            ?.setIcon(if (receiver.appId != -1) R.drawable.menu_health_push else R.drawable.menu_health)
    }
}
