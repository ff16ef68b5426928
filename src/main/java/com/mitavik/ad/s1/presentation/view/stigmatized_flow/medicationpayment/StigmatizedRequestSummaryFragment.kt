/*
 * Shows a request summary with its medication list, cost and payment choice, then sends the user
 * on to confirmation, web payment, ID scanning or cancellation. The view model drives the screen
 * through observed streams. Each updateDataLiveData emission sets up the payment buttons, the
 * price fields, the cost text and the checkout logging. Each selectedPay change redraws the four
 * payment buttons. The fragment writes the user's choice back into selectedPay, so the current
 * selection lives in the view model and not in the buttons. Observers are registered before the
 * lateinit button holders are built. This works for the plain observe calls because LiveData
 * delivers only once the view lifecycle is started, which is after onViewCreated returns.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment

import android.content.Context
import android.os.Bundle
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
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.PayUrls
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.summary.specialist.ButtonViewHolder
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayState
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.logFacebookAddPaymentInfoEvent
import com.mitavik.ad.s1.util.logFacebookInitiateCheckoutEvent
import com.mitavik.ad.s1.util.logFacebookPurchaseEvent
import com.mitavik.ad.s1.util.logFacebookSubscribeEvent
import com.mitavik.ad.s1.util.logFirebaseAddPaymentInfoEvent
import com.mitavik.ad.s1.util.logFirebaseBeginCheckoutEvent
import com.mitavik.ad.s1.util.logFirebasePurchaseEvent
import com.mitavik.ad.s1.util.showWithoutTitleAlert
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class StigmatizedRequestSummaryFragment : BaseFragment(R.layout.fragment_stigmatized_request_summury),
    IOnBackPressed {

    /**
     * viewModel is a lazy delegate, so reading it here for bindLoading is what first resolves it
     * from the Koin scope.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    private val viewModel: StigmatizedSummaryViewModel by koinLifecycleScope.inject()
    val args: StigmatizedRequestSummaryFragmentArgs by navArgs()

    /**
     * These holders are assigned only in onViewCreated. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payInsurance: ButtonViewHolder
    lateinit var payCredit: ButtonViewHolder
    lateinit var payMada: ButtonViewHolder
    lateinit var payKNET: ButtonViewHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any fragment result posted under this key cancels the request. The result bundle is
        // ignored.
        setFragmentResultListener("cancel_request_request_key") { _, _ ->
            viewModel.cancelRequest()
        }
        // Runs in the fragment's lifecycleScope, not the view's, so the call may suspend. The
        // observers registered just below still see whatever it posts.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        setObservers()

        initToolbaer()

        // The click only tells the view model. Whatever follows comes back through the events
        // observed in setObservers.
        requireView().findViewById<Button>(R.id.btnPlaceOrder).setOnClickListener {
            viewModel.onContinueClicked()
        }

        // Each icon Pair holds a normal and a gray drawable. Only Credit gets a second icon pair,
        // and every holder shares the same checked/unchecked pair.
        payInsurance = ButtonViewHolder(
            requireView().findViewById(R.id.payInsuranceButton),
            R.string.insurance_title,
            Pair(R.drawable.ic_insurance, R.drawable.ic_insurance_gray),
            null,
            Pair(R.drawable.ic_checked, R.drawable.ic_unchecked)
        )

        payCredit = ButtonViewHolder(
            requireView().findViewById(R.id.payCreditButton),
            R.string.ui_credit_card,
            Pair(
                R.drawable.ic_visa,
                R.drawable.ic_visa_gray
            ),
            Pair(
                R.drawable.ic_mastercard,
                R.drawable.ic_mastercard_gray
            ),
            Pair(R.drawable.ic_checked, R.drawable.ic_unchecked)
        )

        payKNET = ButtonViewHolder(
            requireView().findViewById(R.id.payKnetButton),
            R.string.ui_knet,
            Pair(
                R.drawable.ic_knet,
                R.drawable.ic_knet_gray
            ),
            null,
            Pair(R.drawable.ic_checked, R.drawable.ic_unchecked)
        )

        payMada = ButtonViewHolder(
            requireView().findViewById(R.id.payMadaButton),
            R.string.ui_mada,
            Pair(
                R.drawable.ic_mada,
                R.drawable.ic_mada_grey
            ),
            null,
            Pair(R.drawable.ic_checked, R.drawable.ic_unchecked)
        )

        // The payment group stays hidden until showHidePaymentMethod runs on the first data
        // update.
        shouldMakeGone(requireView().findViewById(R.id.payGroup), true)
    }

    private fun initToolbaer() {
        val controller = findNavController()
        // A fallback listener that returns false makes navigate-up with nothing to pop do nothing
        // more. The null openable layout means no drawer is attached.
        val configuration = AppBarConfiguration.Builder(controller.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(controller, configuration)
        // setupWithNavController sets the toolbar title from the destination label, so it is
        // cleared after setup.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        // This replaces the navigation click handler installed by setupWithNavController. The up
        // arrow then goes through the activity's back handling instead of navigate-up.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            this.activity?.onBackPressed()
        }
    }

    private fun setObservers() {
        viewModel.navDirections.safeObserve(viewLifecycleOwner) { nav ->
            findNavController().navigate(nav)
        }

        // Once cancelRequest completes, this screen pops itself.
        viewModel.appointmentCanceled.safeObserve(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        // The place-order button is made visible only when the view model supplies its text.
        viewModel.actionTextData.safeObserve(viewLifecycleOwner) {
            requireView().findViewById<Button>(R.id.btnPlaceOrder).setText(it)
            shouldMakeGone(requireView().findViewById<Button>(R.id.btnPlaceOrder), false)
        }
        viewModel.alertAction.observe(viewLifecycleOwner) {
            requireActivity().alertOk(it)
        }
        viewModel.prescriptionEvent.observe(viewLifecycleOwner) {
            requireView().findViewById<RecyclerView>(R.id.recycleViewMedication)
                .adapter = PrescriptionListAdapter(it)
        }
        // Set Data
        viewModel.updateDataLiveData.observe(viewLifecycleOwner) {
            // Order matters. Payment setup writes selectedPay first, and bindStatement copies cost
            // and currency into summaryData, which webPayAction later hands to the web pay screen.
            showHidePaymentMethod()
            showHidePriceValue()
            bindStatement()
            logAnalyticsEvents()
        }
        viewModel.selectedPay.observe(viewLifecycleOwner) {
            updateButtons(it)
        }

        viewModel.webPayAction.observe(viewLifecycleOwner) {
            // Picks the analytics label from whichever holder is Selected, checking KNET, then
            // Credit, then Mada. If Insurance is the selection, nothing is logged but the
            // navigation still happens.
            when {
                payKNET.buttonStatus == PayState.Selected -> {
                    logPaymentAnalyticsEvents(PAYMENT_KNET)
                }
                payCredit.buttonStatus == PayState.Selected -> {
                    logPaymentAnalyticsEvents(PAYMENT_CRIDT_CARD)
                }
                payMada.buttonStatus == PayState.Selected -> {
                    logPaymentAnalyticsEvents("MADA")
                }
            }
            // A null paymentUrl is passed on as an empty string inside PayUrls.
            findNavController().navigate(
                R.id.action_stigmatizedRequestSummaryFragment_to_stigmatizedWebPayFragment,
                bundleOf(
                    SUMMARY_DATA to viewModel.summaryData,
                    PAYMENT to PayUrls(it.paymentUrl ?: "")
                )
            )
        }

        viewModel.confirmedAction
            .observe(viewLifecycleOwner) {
                onAppointmentConfirmed()
            }

        viewModel.showScanningEvent
            .safeObserve(viewLifecycleOwner) {
                // The alert shows only while a context exists. Its confirm action opens scanning
                // through the view model.
                context?.let { ctx ->
                    showWithoutTitleAlert(
                        ctx, getString(R.string.scan_biometric_and_civil_id), R.string.scan_your_id_card
                    ) {
                        viewModel.openScanning()
                    }
                }
            }

        viewModel.startPaymentEvent
            .safeObserve(viewLifecycleOwner) {
                continueButtonClicked()
            }
        viewModel.hidePaymentScreen
            .safeObserve(viewLifecycleOwner) {
                // Leaves the screen when the view model says payment no longer applies.
                findNavController().popBackStack()
            }
    }

    /**
     * Logs the purchase and pops back to stigmatizedLandingFragment, keeping that destination
     * (inclusive is false). If summaryData has a symptom, it then posts the questionnaire result.
     * The FragmentManager keeps that result until a listener for the key is active.
     */
    private fun onAppointmentConfirmed() {
        logPurchasedAnalyticsEvents(viewModel.reservationInfo.appointmentId)
        findNavController().popBackStack(R.id.stigmatizedLandingFragment, false)
        viewModel.summaryData.symptom?.let { symptom ->
            setFragmentResult(
                "SUBMIT_QUESTIONNAIRE_REQUEST_KEY",
                bundleOf(
                    "SUBMIT_QUESTIONNAIRE_SYMPTOM_NAME_KEY" to symptom.name,
                    "SUBMIT_QUESTIONNAIRE_APPOINTMENT_ID_KEY" to viewModel.appointment.id,
                    "SUBMIT_QUESTIONNAIRE_SYMPTOM_ID_KEY" to symptom.id
                )
            )
        }
    }

    /**
     * Rules: no payment needed selects Insurance and hides the whole group. An insurance
     * reservation selects Insurance. Otherwise the first offered of Credit, KNET and Mada is
     * preselected (Credit if none is offered), and each card button is
     * shown only if its method is in paymentMethods. Every selectedPay write refreshes the buttons
     * through updateButtons. Nothing runs once the fragment has no activity.
     */
    private fun showHidePaymentMethod() {
        // Used only as a guard that the fragment still has an activity; the application value
        // itself is unused.
        this.activity?.application?.let {
            if (viewModel.needToPay) {
                shouldMakeGone(
                    requireView().findViewById<View>(R.id.payGroup), false
                )
                if (!viewModel.summaryData.reservation.insurance) {
                    payInsurance.view.visibility = View.GONE
                    // Example: paymentMethods [MADA, KNET] preselects Knet, because KNET is
                    // checked before MADA whatever the list order. The Credit button is then
                    // hidden by the check below.
                    viewModel.selectedPay.value = when {
                        viewModel.paymentMethods.any { it == PaymentMethod.CREDIT_CARD } -> PayType.Credit
                        viewModel.paymentMethods.any { it == PaymentMethod.KNET } -> PayType.Knet
                        viewModel.paymentMethods.any { it == PaymentMethod.MADA } -> PayType.Mada
                        else -> PayType.Credit
                    }


                    payInsurance.view.setOnClickListener {
                        viewModel.selectedPay.value = PayType.Insurance
                    }
                    // shouldMakeGone hides its view when the flag is true, so each card button
                    // disappears when its method is absent from paymentMethods.
                    shouldMakeGone(
                        payCredit.view,
                        viewModel.paymentMethods.none { it == PaymentMethod.CREDIT_CARD }
                    )
                    shouldMakeGone(
                        payKNET.view,
                        viewModel.paymentMethods.none { it == PaymentMethod.KNET }
                    )
                    shouldMakeGone(
                        payMada.view,
                        viewModel.paymentMethods.none { it == PaymentMethod.MADA }
                    )

                    payCredit.view.setOnClickListener {
                        viewModel.selectedPay.value = PayType.Credit
                    }

                    payKNET.view.setOnClickListener {
                        viewModel.selectedPay.value = PayType.Knet

                    }
                    payMada.view.setOnClickListener {
                        viewModel.selectedPay.value = PayType.Mada

                    }
                } else {
                    // An insurance reservation only sets the selection here. No card click
                    // listeners are attached and visibility is left unchanged.
                    viewModel.selectedPay.value = PayType.Insurance
                }
            } else {
                viewModel.selectedPay.value = PayType.Insurance
                shouldMakeGone(
                    requireView().findViewById<View>(R.id.payGroup), true
                )
                payInsurance.view.visibility = View.GONE
            }
        }
    }

    private fun showHidePriceValue() {
        // A cost of exactly -1f hides both the label and the value. Any other cost leaves their
        // visibility to needToShowPriceField.
        if (viewModel.reservationInfo.cost == -1f) {
            shouldMakeGone(
                requireView().findViewById<View>(R.id.costLabel), true
            )

            shouldMakeGone(
                requireView().findViewById<View>(R.id.costValue), true
            )
        } else {
            this.activity?.application?.let {
                shouldMakeGone(
                    requireView().findViewById<View>(R.id.costLabel),
                    !viewModel.needToShowPriceField
                )

                shouldMakeGone(
                    requireView().findViewById<View>(R.id.costValue),
                    !viewModel.needToShowPriceField
                )
            }
        }
    }

    /**
     * On an insurance reservation, all three card buttons are Disable whatever is selected.
     * Insurance is Selected only when chosen and otherwise Disable, never Unselected. Example: a
     * non-insurance reservation with Knet chosen gives Mada Unselected, KNET Selected, Credit
     * Unselected and Insurance Disable.
     */
    private fun updateButtons(it: PayType) {
        payMada.bindState(
            when {
                viewModel.reservationInfo.insurance -> PayState.Disable
                it == PayType.Mada -> PayState.Selected
                else -> PayState.Unselected
            }
        )
        payKNET.bindState(
            when {
                viewModel.reservationInfo.insurance -> PayState.Disable
                it == PayType.Knet -> PayState.Selected
                else -> PayState.Unselected
            }
        )
        payCredit.bindState(
            when {
                viewModel.reservationInfo.insurance -> PayState.Disable
                it == PayType.Credit -> PayState.Selected
                else -> PayState.Unselected
            }
        )
        payInsurance.bindState(
            when {
                it == PayType.Insurance -> PayState.Selected
                else -> PayState.Disable
            }
        )
    }

    private fun bindStatement() {
        // The text uses Float.toString, so a cost of 25.5 shows as "25.5" and 30 shows as "30.0".
        // An exact 0f shows the free-cost text instead.
        if (viewModel.reservationInfo.cost != 0f) {
            requireView().findViewById<TextView>(R.id.costValue).text = getString(
                R.string.ui_cost_line,
                viewModel.reservationInfo.cost.toString(),
                viewModel.reservationInfo.currency
            )

        } else {
            requireView().findViewById<TextView>(R.id.costValue).text = getString(R.string.free_cost)

        }
        // Copies the cost into summaryData so the bundle sent to web payment carries it.
        viewModel.summaryData.reservation.cost = viewModel.reservationInfo.cost
        viewModel.summaryData.reservation.currency = viewModel.reservationInfo.currency

        // Place-order is enabled only after the statement has been bound.
        requireView().findViewById<Button>(R.id.btnPlaceOrder).isEnabled = true
    }

    private fun continueButtonClicked() {
        // Reached through startPaymentEvent, not directly from the place-order click.
        viewModel.initializePayment()
    }

    private fun logAnalyticsEvents() {
        // The context-based helper is skipped once the fragment is detached. The helper below it
        // logs either way.
        context?.let {
            logFacebookInitiateCheckoutEvent(
                it,
                amount = viewModel.reservationInfo.cost,
                currency = viewModel.reservationInfo.currency
            )
        }
        logFirebaseBeginCheckoutEvent(
            currency = viewModel.reservationInfo.currency,
            value = viewModel.reservationInfo.cost
        )
    }

    /**
     * The caller passes reservationInfo.appointmentId, so the transaction id and the order id are
     * the same value.
     */
    private fun logPurchasedAnalyticsEvents(transactionId: Int) {
        context?.let {
            logFacebookPurchaseEvent(
                it,
                amount = viewModel.reservationInfo.cost,
                currency = viewModel.reservationInfo.currency
            )
            logFacebookSubscribeEvent(
                it,
                orderId = viewModel.reservationInfo.appointmentId,
                currency = viewModel.reservationInfo.currency
            )
        }
        logFirebasePurchaseEvent(
            transactionId = transactionId,
            currency = viewModel.reservationInfo.currency,
            value = viewModel.reservationInfo.cost
        )
    }

    /**
     * Receives one of the labels "KNET", "CC" or "MADA" from the webPayAction observer.
     */
    private fun logPaymentAnalyticsEvents(paymentMethod:String) {
        context?.let {
            logFacebookAddPaymentInfoEvent(
                it,
                amount = viewModel.reservationInfo.cost,
                currency = viewModel.reservationInfo.currency,
                paymentMethod = paymentMethod
            )
        }
        logFirebaseAddPaymentInfoEvent(
            amount = viewModel.reservationInfo.cost,
            currency = viewModel.reservationInfo.currency,
            paymentMethod = paymentMethod
        )
    }
    companion object {
        /**
         * SUMMARY_DATA and PAYMENT are bundle keys for the web pay navigation. The two constants
         * below are analytics labels.
         */
        const val SUMMARY_DATA = "summary_data"
        const val PAYMENT = "payment"
        const val PAYMENT_KNET = "KNET"
        const val PAYMENT_CRIDT_CARD = "CC"
    }

    /**
     * Always returns true, so back is consumed here and the view model decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressClicked()
        return true
    }
}
