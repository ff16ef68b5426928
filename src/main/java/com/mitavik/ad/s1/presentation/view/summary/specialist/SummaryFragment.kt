/*
 * Shows the booking summary for a specialist consultation, where the user picks voice or video
 * calling and a payment method, then moves on to payment. The view model drives the screen through
 * LiveData. An updateDataLiveData emission fills in the payment options, price and statement text
 * and logs checkout analytics. selectedPay restyles the payment buttons. webPayAction and
 * confirmedAction navigate to web payment or to confirmation. A Timer armed in onStart and
 * cancelled in onStop closes the screen once the 15-minute window since the booking's bookTime has
 * passed. Back presses remove the reservation first unless canBack is already set.
 */
package com.mitavik.ad.s1.presentation.view.summary.specialist

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.PayUrls
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.IOnNavigateClose
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.extenders.alertChoice
import com.mitavik.ad.s1.util.isFullApp
import com.mitavik.ad.s1.util.logFacebookAddPaymentInfoEvent
import com.mitavik.ad.s1.util.logFacebookInitiateCheckoutEvent
import com.mitavik.ad.s1.util.logFacebookPurchaseEvent
import com.mitavik.ad.s1.util.logFacebookSubscribeEvent
import com.mitavik.ad.s1.util.logFirebaseAddPaymentInfoEvent
import com.mitavik.ad.s1.util.logFirebaseBeginCheckoutEvent
import com.mitavik.ad.s1.util.logFirebasePurchaseEvent
import com.mitavik.ad.s1.util.showWithoutTitleAlert

import java.util.Timer
import java.util.TimerTask

import kotlin.math.max

import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

/**
 * Acts as the IOnBackPressed handler for this screen. The IOnNavigateClose hook is implemented
 * with an empty body.
 */
class SummaryFragment : BaseFragment(R.layout.fragment_summary),IOnBackPressed,IOnNavigateClose {


    /**
     * Replaced on every onStart and cancelled in both onStart and onStop, so while the fragment is
     * started at most one expiry task is pending.
     */
    var timer: Timer? = null

    /**
     * The four payment holders are lateinit and created in onViewCreated before the observers that
     * use them are registered. Touching them before then throws.
     */
    lateinit var payInsurance: ButtonViewHolder

    lateinit var payKNET: ButtonViewHolder
    lateinit var payMada: ButtonViewHolder
    lateinit var payCredit: ButtonViewHolder


    /**
     * Resolved from the Koin lifecycle scope. onAttach hands it to bindLoading, so it is resolved
     * before any view exists.
     */
    private val viewModel: SummaryViewModel by koinLifecycleScope.inject()

    val args: SummaryFragmentArgs by navArgs()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the navigation arguments to the view model from a coroutine in the fragment's
        // lifecycle scope.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        safeObserve(viewModel.navDirections, viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        // Each text emission also makes the continue button visible.
        safeObserve(viewModel.actionTextData, viewLifecycleOwner) {
            view?.findViewById<Button>(R.id.continueButton)?.setText(it)
            shouldMakeGone(view!!.findViewById<Button>(R.id.continueButton), false)
        }

        // The navigation-up fallback returns false. The click listener set below replaces the one
        // installed here, so the up arrow goes through the activity's back handling and reaches
        // onBackPressed.
        view.findViewById<Toolbar>(R.id.toolbar).let { toolbar ->
            toolbar.setupWithNavController(
                    findNavController(),
                    AppBarConfiguration.Builder(findNavController().graph)
                            .setOpenableLayout(null).setFallbackOnNavigateUpListener { false }
                            .build()
            )
        }

        view.findViewById<Toolbar>(R.id.toolbar)?.setTitle(null)
        view.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Navigation to home waits for the removal callback, so it happens only after
        // removeReservation reports back.
        view.findViewById<Button>(R.id.closeBtn)?.setOnClickListener {
            viewModel.removeReservation {
                findNavController().navigate(R.id.openHome)
            }
        }

        viewModel.callingModeData.observe(viewLifecycleOwner, {
            bindMode(it)
        })
        viewModel.alertAction.observe(viewLifecycleOwner, {
            requireActivity().alertOk(it)
        })

        view.findViewById<LinearLayout>(R.id.voice).setOnClickListener {
            viewModel.setCallingMode(CallingMode.VOICE)
        }
        view.findViewById<LinearLayout>(R.id.video).setOnClickListener {
            viewModel.setCallingMode(CallingMode.VIDEO)
        }
        view.findViewById<Button>(R.id.continueButton).setOnClickListener {
            viewModel.onContinueClicked()
        }
        // Only the credit holder gets a second brand icon pair. The others pass null. Every holder
        // uses the same checked/unchecked pair.
        payInsurance = ButtonViewHolder(
                view.findViewById(R.id.payInsuranceButton),
                R.string.insurance_title,
                Pair(R.drawable.ic_insurance, R.drawable.ic_insurance_gray),
                null,
                Pair(R.drawable.ic_checked, R.drawable.ic_unchecked)
        )
        payCredit = ButtonViewHolder(
                view.findViewById(R.id.payCreditButton),
                R.string.ui_credit_card,
                Pair(R.drawable.ic_visa, R.drawable.ic_visa_gray),
                Pair(R.drawable.ic_mastercard, R.drawable.ic_mastercard_gray),
                Pair(R.drawable.ic_checked, R.drawable.ic_unchecked)
        )
        payKNET = ButtonViewHolder(
                view.findViewById(R.id.payKnetButton),
                R.string.ui_knet,
                Pair(R.drawable.ic_knet, R.drawable.ic_knet_gray),
                null,
                Pair(R.drawable.ic_checked, R.drawable.ic_unchecked)
        )
        payMada = ButtonViewHolder(
                view.findViewById(R.id.payMadaButton),
                R.string.ui_mada,
                Pair(R.drawable.ic_mada, R.drawable.ic_mada_grey),
                null,
                Pair(R.drawable.ic_checked, R.drawable.ic_unchecked)
        )


        // Rebuilds the whole summary on each emission. showHidePaymentMethod writes selectedPay,
        // which the observer registered next turns into button states.
        viewModel.updateDataLiveData.observe(viewLifecycleOwner, {
            showHidePaymentMethod()
            showHidePriceValue()
            bindStatement()
            logAnalyticsEvents()
        })

        viewModel.selectedPay.observe(viewLifecycleOwner, {
            updateButtons(it)
        })

        // Logs the payment type of whichever card button is Selected, and nothing for insurance. A
        // null paymentUrl is passed on as an empty string.
        viewModel.webPayAction.observe(viewLifecycleOwner, {

            if (payKNET.buttonStatus == PayState.Selected)
                logPaymentAnalyticsEvents(PAYMENT_KNET)
            else if (payCredit.buttonStatus == PayState.Selected)
                logPaymentAnalyticsEvents(PAYMENT_CRIDT_CARD)
            else if (payMada.buttonStatus == PayState.Selected)
                logPaymentAnalyticsEvents(PAYMENT_MADA)

            findNavController().navigate(R.id.action_summaryFragment_to_webPayFragment, bundleOf(
                    SUMMARY_DATA to viewModel.summaryData,
                    PAYMENT to PayUrls(it.paymentUrl ?: "")
            ))

        })

        // Logs the purchase with the reservation id, then opens confirmation with the provider,
        // date, time slot and person id from summaryData.
        viewModel.confirmedAction.observe(viewLifecycleOwner, Observer {
            logPurchasedAnalyticsEvents(viewModel.reservationInfo.id)
            findNavController().navigate(R.id.action_summaryFragment_to_confirmationFragment, bundleOf(
                    PROVIDER to viewModel.summaryData.provider,
                    DATE to viewModel.summaryData.date,
                    TIME to viewModel.summaryData.timeSlot,
                    "person_id" to viewModel.summaryData.personId
            ))
        })


        // The scan prompt appears only while a context is attached. Choosing yes calls
        // openScanning.
        safeObserve(viewModel.showScanningEvent, viewLifecycleOwner) {
            context?.let { ctx ->
                showWithoutTitleAlert(ctx, getString(R.string.scan_biometric_and_civil_id),
                        R.string.scan_your_id_card, onYesSelected = {
                    viewModel.openScanning()
                })
            }
        }

        safeObserve(viewModel.startPaymentEvent, viewLifecycleOwner) {
            continueButtonClicked()
        }

        // Initial state: payment group hidden and continue disabled until bindStatement enables
        // it. The voice option is hidden when isFullApp is false.
        shouldMakeGone(view.findViewById<View>(R.id.payGroup), true)
        view.findViewById<Button>(R.id.continueButton).isEnabled = false
        activity?.application?.let { app ->
            shouldMakeGone(view.findViewById<View>(R.id.voice), !isFullApp(app))
        }


    }

    /**
     * Handles the return from the overlay settings screen. If permission is still missing, payment
     * starts anyway. If it was granted, continueButtonClicked checks again and then starts
     * payment.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(context)) {
                incomingCallPermissionNotGranted()
            } else {
                continueButtonClicked()
            }
        }
    }

    /**
     * On Android Q and above this needs the draw-over-other-apps permission, and a missing context
     * counts as not granted. Below Q it is always true.
     */
    private fun isServerCanCallToUser(): Boolean {
        val serverCanCallToUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            context?.let { Settings.canDrawOverlays(it) } ?: false
        else true
        return serverCanCallToUser
    }

    /**
     * Does nothing unless the fragment is attached to an activity with an application. An
     * insurance reservation skips the card buttons' visibility and listeners. updateButtons then
     * disables them.
     */
    private fun showHidePaymentMethod() {
        if (activity?.application != null) {

            if (viewModel.needToPay) {
                shouldMakeGone(view!!.findViewById<View>(R.id.payGroup), false)
                // Without insurance, the first offered of Credit, KNET and Mada is selected (Credit
                // if none is offered). Each card button stays visible
                // only if the server's paymentMethods list contains that method.
                if (!viewModel.summaryData.reservation.insurance) {
                    // Example: paymentMethods of KNET and MADA select Knet, hide the credit button
                    // and keep KNET and Mada visible.
                    payInsurance.view.visibility = View.GONE
                    viewModel.selectedPay.value = when {
                        viewModel.getPaymentMethods().any { it == PaymentMethod.CREDIT_CARD } -> PayType.Credit
                        viewModel.getPaymentMethods().any { it == PaymentMethod.KNET } -> PayType.Knet
                        viewModel.getPaymentMethods().any { it == PaymentMethod.MADA } -> PayType.Mada
                        else -> PayType.Credit
                    }
                    payInsurance.view.setOnClickListener {
                        viewModel.selectedPay.value = PayType.Insurance
                    }
                    shouldMakeGone(payCredit.view, viewModel.getPaymentMethods().firstOrNull { it == PaymentMethod.CREDIT_CARD } == null)
                    shouldMakeGone(payKNET.view, viewModel.getPaymentMethods().firstOrNull { it == PaymentMethod.KNET } == null)
                    shouldMakeGone(payMada.view, viewModel.getPaymentMethods().firstOrNull { it == PaymentMethod.MADA } == null)

                    payCredit.view.setOnClickListener {
                        viewModel.selectedPay.value = PayType.Credit
                    }
                    payKNET.view.setOnClickListener {
                        viewModel.selectedPay.value = PayType.Knet
                    }
                    payMada.view.setOnClickListener {
                        viewModel.selectedPay.value = PayType.Mada
                    }
                } else viewModel.selectedPay.value = PayType.Insurance

            } else {
                // No payment is needed, so Insurance is selected and the whole payment group is
                // hidden.
                viewModel.selectedPay.value = PayType.Insurance
                shouldMakeGone(view!!.findViewById<View>(R.id.payGroup), true)
                payInsurance.view.visibility = View.GONE
            }

            // The 15-minute hint shows only when payment is needed.
            shouldMakeGone(view!!.findViewById<View>(R.id.hint15Min), !viewModel.needToPay)

        }
    }

    private fun showHidePriceValue() {
        // A cost of exactly -1f hides both cost rows whatever needToShowPriceField says. Any other
        // cost defers to that flag.
        if (viewModel.reservationInfo.cost == -1f) {
            shouldMakeGone(view!!.findViewById<View>(R.id.costLabel), true)
            shouldMakeGone(view!!.findViewById<View>(R.id.costValue), true)
        } else if (activity?.application != null) {

            shouldMakeGone(view!!.findViewById<View>(R.id.costLabel), !viewModel.needToShowPriceField)
            shouldMakeGone(view!!.findViewById<View>(R.id.costValue), !viewModel.needToShowPriceField)

        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestIncomingCallPermission() {
        // Cancel skips the permission and starts payment. OK opens the overlay settings page for
        // this package, and the result returns to onActivityResult under request code 10.
        context?.alertChoice(null, getString(R.string.permission_incoming_call),
                getString(R.string.go_to_settings),
                actionCancel = {
                    viewModel.initializePayment()
                }, actionOk = {
            //Start activity to get result for permission change on setting
            val settingsIntent = Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + (context?.applicationContext?.packageName ?: "")))
            startActivityForResult(settingsIntent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
        })?.show()
    }

    /**
     * Payment goes ahead without the overlay permission.
     */
    private fun incomingCallPermissionNotGranted() {
        viewModel.initializePayment()
    }


    /**
     * Example: Knet on a non-insurance reservation gives KNET Selected, Mada and Credit
     * Unselected, Insurance Disable. On an insurance reservation all three card buttons are
     * Disable whatever type is. The insurance button is never Unselected.
     */
    private fun updateButtons(type: PayType) {
        payMada.bindState(
                if (viewModel.reservationInfo.insurance) PayState.Disable
                else if (type == PayType.Mada) PayState.Selected else PayState.Unselected
        )
        payKNET.bindState(
                if (viewModel.reservationInfo.insurance) PayState.Disable
                else if (type == PayType.Knet) PayState.Selected else PayState.Unselected
        )
        payCredit.bindState(
                if (viewModel.reservationInfo.insurance) PayState.Disable
                else if (type == PayType.Credit) PayState.Selected else PayState.Unselected
        )
        payInsurance.bindState(
                if (type == PayType.Insurance) PayState.Selected else PayState.Disable
        )
    }

    /**
     * Returning false lets the activity's default back run. The first press is consumed, the
     * reservation is removed, and then canBack is set and back is re-sent so the next pass falls
     * through.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.canBack) return false
        viewModel.removeReservation {
            viewModel.canBack = true
            activity?.onBackPressed()

        }
        return true
    }

    override fun onStart() {
        super.onStart()
        timer?.cancel()
        // Elapsed time plus TIME_ERROR_DELTA is compared against TIME_BOOKED. Example: booked
        // 899,998 ms ago gives 899,998 + 5 = 900,003 > 900,000, so the screen ends at once.
        if ((System.currentTimeMillis() - viewModel.summaryData.bookTime + TIME_ERROR_DELTA) > TIME_BOOKED) {
            timeEnd()
        } else {
            // Schedules the remaining window. Example: 600,000 ms elapsed leaves 300,000 ms. max
            // keeps the delay non-negative if time ran out after the check, since Timer.schedule
            // rejects negative delays.
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    timeEnd()
                }
            }, max(0L, TIME_BOOKED - (System.currentTimeMillis() - viewModel.summaryData.bookTime)))
        }
    }

    /**
     * Called from the Timer's background thread, so the alert and back press are posted to the UI
     * thread. A detached fragment makes this a no-op.
     */
    private fun timeEnd() {
        activity?.runOnUiThread {
            activity?.alertOk(R.string.ui_reservation_time_end_title, R.string.ui_reservation_time_end_message)
            activity?.onBackPressed()
        }
    }


    /**
     * No expiry fires while stopped. The next onStart recomputes the remaining time from bookTime.
     */
    override fun onStop() {
        super.onStop()
        timer?.cancel()
    }

    /**
     * The chosen mode gets white text and icon on the selected background. The other gets black on
     * transparent.
     */
    private fun bindMode(callingMode: CallingMode) {
        view?.findViewById<TextView>(R.id.voiceText)?.setTextColor(ContextCompat.getColor(requireContext(), if (callingMode == CallingMode.VOICE) R.color.white else R.color.black))
        view?.findViewById<TextView>(R.id.videoText)?.setTextColor(ContextCompat.getColor(requireContext(), if (callingMode == CallingMode.VIDEO) R.color.white else R.color.black))
        view?.findViewById<LinearLayout>(R.id.voice)?.setBackgroundResource(if (callingMode == CallingMode.VOICE) R.drawable.bg_call_buttons_selected else R.color.transparent)
        view?.findViewById<LinearLayout>(R.id.video)?.setBackgroundResource(if (callingMode == CallingMode.VIDEO) R.drawable.bg_call_buttons_selected else R.color.transparent)
        view?.findViewById<ImageView>(R.id.voiceIcon)?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (callingMode == CallingMode.VOICE) R.color.white else R.color.black))
        view?.findViewById<ImageView>(R.id.videoIcon)?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), if (callingMode == CallingMode.VIDEO) R.color.white else R.color.black))
    }

    /**
     * Also enables the continue button, which is the only place in this fragment that does so
     * after onViewCreated disabled it.
     */
    private fun bindStatement() {
        view?.findViewById<TextView>(R.id.consultationValue)?.setText(viewModel.resonForConsultation)
        view?.findViewById<TextView>(R.id.providerValue)?.setText(viewModel.summaryData.provider?.getFullName())

        context?.let {
            view?.findViewById<TextView>(R.id.scheduleValue)?.setText(viewModel.summaryData.getBeautifulDate(it) + ", " + viewModel.summaryData.timeSlot?.textLine(it))
        }

        view?.findViewById<TextView>(R.id.durationValue)?.setText(getString(R.string.ui_min_, viewModel.reservationInfo.duration.toString()))
        // Example: cost 12.5 formats ui_cost_line with "12.5" and the currency. A cost of exactly
        // 0f shows the free-cost text and hides the subtitle.
        if (viewModel.reservationInfo.cost != 0f) view?.findViewById<TextView>(R.id.costValue)?.setText(
                getString(R.string.ui_cost_line,
                        viewModel.reservationInfo.cost.toString(),
                        viewModel.reservationInfo.currency)
        )
        else {
            view?.findViewById<TextView>(R.id.costValue)?.setText(getString(R.string.free_cost))
            shouldMakeGone(view!!.findViewById<View>(R.id.subtitle), true)
        }
        // Copies cost and currency into summaryData's reservation, so the summary handed to web
        // payment carries them.
        viewModel.summaryData.reservation.cost = viewModel.reservationInfo.cost
        viewModel.summaryData.reservation.currency = viewModel.reservationInfo.currency

        view?.findViewById<Button>(R.id.continueButton)?.isEnabled = true
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun continueButtonClicked() {
        if (isServerCanCallToUser())
            viewModel.initializePayment()
        else requestIncomingCallPermission()
    }

    /**
     * Logs begin-checkout with cost and currency to Facebook (only with a context) and to
     * Firebase. This runs on every updateDataLiveData emission.
     */
    private fun logAnalyticsEvents() {
        context?.let { logFacebookInitiateCheckoutEvent(it, viewModel.reservationInfo.cost,
                viewModel.reservationInfo.currency) }

        logFirebaseBeginCheckoutEvent(viewModel.reservationInfo.currency,
                viewModel.reservationInfo.cost)
    }
    /**
     * Facebook purchase uses cost and currency. Facebook subscribe uses reservationInfo.id.
     * Firebase purchase uses the id argument.
     */
    private fun logPurchasedAnalyticsEvents(id: Int) {
        context?.let { logFacebookPurchaseEvent(it, viewModel.reservationInfo.cost,
                viewModel.reservationInfo.currency) }
        context?.let { logFacebookSubscribeEvent(it, viewModel.reservationInfo.id,
                viewModel.reservationInfo.currency) }
        logFirebasePurchaseEvent(id,
                viewModel.reservationInfo.currency,
                viewModel.reservationInfo.cost)
    }

    /**
     * paymentType is one of PAYMENT_KNET, PAYMENT_CRIDT_CARD or PAYMENT_MADA, as passed from the
     * webPayAction observer.
     */
    private fun logPaymentAnalyticsEvents(paymentType : String) {
        context?.let { logFacebookAddPaymentInfoEvent(it, viewModel.reservationInfo.cost,
                viewModel.reservationInfo.currency, paymentType) }
        logFirebaseAddPaymentInfoEvent(viewModel.reservationInfo.cost,
                viewModel.reservationInfo.currency, paymentType)
    }

    companion object {
        /**
         * Bundle keys for the web payment and confirmation destinations.
         */
        const val SUMMARY_DATA = "summary_data"
        const val PAYMENT = "payment"
        const val PROVIDER = "provider"
        const val SPECIALTY = "specialty"
        const val SYMPTOM = "symptom"
        const val DATE = "date"
        const val TIME = "time"
        const val TYPE = "type"
        const val APPOINTMENTID = "appointment_id"
        /**
         * Milliseconds added to the elapsed time, so the expiry check in onStart trips 5 ms early.
         */
        const val TIME_ERROR_DELTA: Long = 5
        /**
         * Reservation window of 15 × 60 × 1000 = 900,000 ms, counted from summaryData.bookTime.
         */
        const val TIME_BOOKED: Long = 15 * 60 * 1000
        /**
         * Payment type labels sent to the Facebook and Firebase add-payment-info events.
         */
        const val PAYMENT_KNET = "KNET"
        const val PAYMENT_CRIDT_CARD = "CC"
        const val PAYMENT_MADA = "MADA"
        /**
         * Matched in onActivityResult to recognise the return from the overlay settings page.
         */
        private const val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 10
    }

    /**
     * Required by IOnNavigateClose. It does nothing here.
     */
    override fun onClose() {
    }



}
