/*
 * Acts as the app's entry and splash screen: the content stays hidden behind a splash background
 * until connectivity triggers an app-version check. If an update is required, the user is sent to
 * the store; otherwise the content is revealed. A user who is logged in is then routed through
 * biometrics, the PIN screen or straight into the main or chat screen. Network events and onResume
 * both feed handleConnectivityChange, which either requests the version check or navigates to the
 * no-network destination. A global unauthorized event shows a deactivated-user dialog and is reset
 * afterwards. Dynamic links from both the launch intent and any new intent are handed to the view
 * model.
 */
package com.mitavik.ad.s1.presentation.view.tutorial

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import co.infinum.goldfinger.Goldfinger
import com.mitavik.ad.s1.BuildConfig
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkEvents
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkState
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.data.datasources.api.connectivity.UnAuhorizedEvent
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseAppCompatActivity
import com.mitavik.ad.s1.presentation.view.chat.ChatActivity
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.alertUpdate
import com.mitavik.ad.s1.util.extractDynamicLink
import com.mitavik.ad.s1.util.hideDialog
import com.mitavik.ad.s1.util.logFirebaseLoginEvent
import org.koin.androidx.scope.getLifecycleScope

class TutorialActivity : BaseAppCompatActivity() {


    /**
     * Values for the EXTRA_NAV_KEY intent extra; in this class only CHAT_SCREEN_FLAG is checked,
     * to route to the chat screen after unlocking.
     */
    companion object {
        const val CHAT_SCREEN_FLAG = "chatScreen"
        const val PHONE_SCREEN_FLAG = "phoneScreen"
        const val EXTRA_NAV_KEY = "navKey"
    }


    private lateinit var navController: NavController
    /**
     * A Koin scope bound to this activity's lifecycle; the view model is resolved from it on first
     * access.
     */
    private val lifecycleScope = getLifecycleScope()
    private val viewModel: TutorialViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleScope.get<TutorialViewModel>()
    }

    private var needShowContentOnStop: Boolean = false
    /**
     * Counts failed biometric attempts across the recursive re-prompts in showBiometricPrompt.
     */
    private var mTryCount: Int = 0
    /**
     * Latches on the first needToUpdateApp emission, so repeated version checks on each reconnect
     * or resume do not re-run routing or stack update dialogs.
     */
    private var checkUpdateIsCalled: Boolean = false


    /**
     * Night mode and the splash theme are set before super.onCreate so the first frame uses them.
     * UnAuhorizedEvent is reset to false before it is observed, so an earlier true value does not
     * immediately open the deactivated-user dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        extractDynamicLink(this, intent) {
            if (it != null) {
                viewModel.saveDynamicLink(it)
            }
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        UnAuhorizedEvent.notify(false)
        setTheme(R.style.SplashScreenTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        continueShowSplash()
        setupController()
        // setupController must run before this point, because the network callback and the offline
        // branch below both use navController.
        NetworkEvents.observe(this, {
            this.handleConnectivityChange(it.state)
        })
        UnAuhorizedEvent.observe(this, {
            if (it == true) {
                alertOk(String.format(
                        getString(R.string.dialog_msg_deactive_user), viewModel.supportNumber()
                ), false, false) {
                    hideDialog()
                }
                UnAuhorizedEvent.notify(false)
            }
        })

        viewModel.needToUpdateApp.observe(this, {
            if (!checkUpdateIsCalled) {
                checkUpdateIsCalled = true
                handleUpdate(it)
            }
        })

        // When online, only the migration starts here; the version check itself comes through
        // handleConnectivityChange.
        if (NetworkStateHolder.isConnected()) {
            viewModel.migrateUserIfNeeded()
        } else {
            navController.navigate(R.id.action_global_noNetworkFragment)
        }
    }

    /**
     * Replaces the stored intent so that startMainActivity later reads the nav extra and the data
     * of the newest launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        extractDynamicLink(this, intent) {
            if (it != null) {
                viewModel.saveDynamicLink(it)
            }
        }
    }

    /**
     * Reveals the content; on API 28 and above it first updates the window layout flags.
     */
    private fun startApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
        }
        showContent()
    }

    private fun setupController() {
        navController = Navigation.findNavController(this, R.id.section_tutorial)
    }


    override fun onStop() {
        super.onStop()
        if (needShowContentOnStop) {
            needShowContentOnStop = false
            showContent()
        }
    }

    /**
     * When an update is required, the splash stays up and the dialog action opens the store page
     * built from this package name, then removes the task. Otherwise the content is shown. A user
     * who is logged in, authenticated and has a country selected is routed in priority order:
     * biometrics, then PIN, then the main screen. Anyone else stays on the tutorial graph.
     */
    private fun handleUpdate(needToUpdate: Boolean) {
        if (needToUpdate) {
            continueShowSplash()
            alertUpdate(getString(R.string.a_new_version_of_the_app), false) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(getString(R.string.google_play_url, packageName))
                startActivity(browserIntent)
                finishAndRemoveTask()
            }
        } else {
            this.startApp()
            if (viewModel.isUserLoggedIn() && viewModel.isUserAuthenticated() && viewModel.isCountrySelected()) {
                if (viewModel.canUseBiometric()) {
                    showBiometricPrompt()
                } else if (viewModel.isUserPinEnabled()) {
                    navController.navigate(R.id.action_tutorial_to_pinCode)
                } else {
                    startMainActivity()
                }
            }

        }
    }


    /**
     * Each call while connected asks for a version check with the version code as a string (for
     * example, 42 becomes "42"); the answer arrives through needToUpdateApp.
     */
    private fun handleConnectivityChange(networkState: NetworkState) {

        if (networkState.isConnected()) {
            viewModel.checkAppVersion(BuildConfig.VERSION_CODE.toString())
        }

        if (!networkState.isConnected()) {
            navController.navigate(R.id.action_global_noNetworkFragment)
        }

    }


    /**
     * The splash is kept while the prompt is shown. If the device cannot authenticate, the content
     * is shown and the PIN screen is opened when enabled; otherwise the user stays on the
     * tutorial.
     */
    private fun showBiometricPrompt() {


        continueShowSplash()
        val finger = Goldfinger.Builder(this).build()

        if (finger.canAuthenticate()) {
            val promptParams = Goldfinger.PromptParams.Builder(this)
                    .title(R.string.authentication_biometric)
                    .negativeButtonText(R.string.cancel)
                    .build()


            finger.authenticate(promptParams, object : Goldfinger.Callback {
                override fun onResult(result: Goldfinger.Result) {
                    val type = result.type()

                    when (type) {
                        Goldfinger.Type.SUCCESS -> {
                            logFirebaseLoginEvent()
                            startMainActivity()
                        }
                        // Each error increments the counter, shows the content, cancels the
                        // current attempt and prompts again through recursion. When the count
                        // reaches 5, the activity finishes instead.
                        Goldfinger.Type.ERROR -> {
                            mTryCount += 1
                            showContent()
                            finger.cancel()
                            if (mTryCount == 5) {
                                finish()
                            } else {
                                showBiometricPrompt()
                            }
                        }
                        else -> {}
                    }
                }

                // A failure reported by the library shows a generic error dialog whose action
                // finishes the activity.
                override fun onError(e: java.lang.Exception) {
                    alertOk(getString(R.string.error)) {
                        finish()
                    }
                }
            })
        } else {
            showContent()
            if (viewModel.isUserPinEnabled()) {
                navController.navigate(R.id.action_tutorial_to_pinCode)
            }
        }
    }

    private fun startMainActivity() {

        // Only the chat flag produces a target; any other or missing extra falls through to
        // MainActivity.
        val chatIntent = when (intent.getStringExtra(EXTRA_NAV_KEY)) {
            CHAT_SCREEN_FLAG -> {
                Intent(
                        this,
                        ChatActivity::class.java
                )
            }
            else -> null
        }

        if (chatIntent != null) {
            chatIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // The launch intent's data URI is forwarded so the next screen can act on a deep link;
            // finish() takes this screen off the back stack.
            chatIntent.data = intent?.data
            startActivity(chatIntent)
            finish()
            return
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.data = this.intent?.data
        startActivity(intent)
        finish()
    }


    override fun onResume() {
        super.onResume()
        // NetworkStateHolder serves directly as the NetworkState, so every return to the
        // foreground re-checks connectivity and the app version.
        handleConnectivityChange(NetworkStateHolder)
    }

    /**
     * Splash mode: the window background is set to the splash drawable and the root content view
     * is hidden.
     */
    private fun continueShowSplash() {
        window.setBackgroundDrawableResource(R.drawable.splash_screen)
        findViewById<View>(android.R.id.content).shouldMakeGone(true)
    }

    private fun showContent() {
        window?.setBackgroundDrawableResource(R.color.white)
        findViewById<View>(android.R.id.content).shouldMakeGone(false)
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * On the PIN screen, back finishes the activity. Otherwise the first child fragment of the nav
     * host may consume the event through IOnBackPressed. If it does not, the nav controller pops,
     * and the default behaviour runs only when nothing is left to pop.
     */
    override fun onBackPressed() {
        if (navController.currentDestination != null && navController.currentDestination?.id == R.id.pinCodeFragment) {
            finish()
        }
        val currentFragment = supportFragmentManager.findFragmentById(R.id.section_tutorial)
        val fragment = (currentFragment as? NavHostFragment)?.childFragmentManager?.fragments?.get(0)
        if (fragment !is IOnBackPressed || !fragment.onBackPressed())
            if (!navController.navigateUp()) super.onBackPressed()


    }

    /**
     * Dismisses any dialog shown by the helpers so that it does not outlive the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideDialog()
    }

}
