/*
 * Shows the summary of an urgent booking before payment, lets the user choose voice or video
 * calling and a payment method, and counts down how long the reservation stays held. The fragment
 * mostly renders state: it forwards clicks to UrgentSummaryViewModel and redraws whenever that
 * view model's LiveData fire. A data update re-evaluates which payment buttons are shown, picks a
 * default selection, binds the cost text and enables Continue. The view model then emits a web-pay
 * URL, a confirmation or a navigation direction, and each one leads to a navigation call. The
 * countdown is rebuilt from the booking time in onStart and cancelled in onStop, so it never runs
 * while the fragment is stopped.
 */
package com.mitavik.ad.s1.presentation.view.summary.urgent

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
import com.mitavik.ad.s1.presentation.view.summary.specialist.ButtonViewHolder
import com.mitavik.ad.s1.presentation.view.summary.specialist.CallingMode
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayState
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType
import com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragment
import com.mitavik.ad.s1.util.IOnNavigateClose
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.isFullApp
import com.mitavik.ad.s1.util.showWithoutTitleAlert
import com.mitavik.ad.s1.util.logFacebookAddPaymentInfoEvent
import com.mitavik.ad.s1.util.logFacebookInitiateCheckoutEvent
import com.mitavik.ad.s1.util.logFacebookPurchaseEvent
import com.mitavik.ad.s1.util.logFacebookSubscribeEvent
import com.mitavik.ad.s1.util.logFirebaseAddPaymentInfoEvent
import com.mitavik.ad.s1.util.logFirebaseBeginCheckoutEvent
import com.mitavik.ad.s1.util.logFirebasePurchaseEvent

import kotlin.math.max

import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class FragmentUrgentSummary : BaseFragment(R.layout.fragment_booking_urgent_summary),
    IOnNavigateClose {


    /**
     * Resolved from the Koin scope tied to this fragment's lifecycle on first access; NONE skips
     * synchronization, so it must only be read on the main thread.
     */
    private val viewModel: UrgentSummaryViewModel by koinLifecycleScope.let { scope ->
        lazy(LazyThreadSafetyMode.NONE) { scope.get<UrgentSummaryViewModel>() }
    }
    /**
     * Navigation arguments, handed to the view model once the view exists.
     */
    val args: FragmentUrgentSummaryArgs by navArgs()
    /**
     * The four payment holders are lateinit and assigned in onViewCreated before the observers
     * that read them are registered, so those callbacks can use them directly.
     */
    lateinit var payKNET: ButtonViewHolder
    lateinit var payMada: ButtonViewHolder
    lateinit var payCredit: ButtonViewHolder
    lateinit var payInsurance: ButtonViewHolder

    /**
     * Holds the running countdown so onStart and onStop can cancel it before replacing it or while
     * the fragment is hidden.
     */
    var counterDownTimer: CountDownTimer? = null



    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Launched in the fragment's lifecycleScope, not the view's, so it is not cancelled when
        // only the view is destroyed.
        lifecycleScope.launch { viewModel.setInputPatams(args) }
        bindLoading(viewModel)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = findNavController()
		val builder = AppBarConfiguration.Builder(findNavController().graph)
		builder.setOpenableLayout(null)
		builder.setFallbackOnNavigateUpListener { false }

		toolbar.setupWithNavController(
	        navController,builder.build()
        )
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        // Back in the toolbar first releases the reservation through the view model, then pops to
        // the emergency destination, keeping it on the stack (inclusive false).
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            viewModel.removeReservation({ findNavController().popBackStack(R.id.emergency,false) })
        }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) { navDirections ->
            findNavController().navigate(navDirections)
        }

        viewModel.actionTextData.safeObserve(viewLifecycleOwner) { actionTextData ->
            requireView().findViewById<Button>(R.id.continueButton).setText(actionTextData)
            requireView().findViewById<Button>(R.id.continueButton).shouldMakeGone(false)
        }

        viewModel.callingModeData.observe(viewLifecycleOwner) { callingModeData ->
            bindMode(callingModeData)
        }

        viewModel.alertAction.observe(viewLifecycleOwner) {

            requireActivity().alertOk(it)
        }
        // Close also releases the reservation before leaving, but navigates to home instead of
        // popping.
        requireView().findViewById<Button>(R.id.closeBtn).setOnClickListener {
            viewModel.removeReservation({ findNavController().navigate(R.id.openHome) })
        }

        requireView().findViewById<LinearLayout>(R.id.voice).setOnClickListener{
            viewModel.setCallingMode(CallingMode.VOICE)
        }

        requireView().findViewById<LinearLayout>(R.id.video).setOnClickListener{
            viewModel.setCallingMode(CallingMode.VIDEO)
        }

        requireView().findViewById<Button>(R.id.continueButton).setOnClickListener{
            viewModel.onContinueClicked()
        }

        // Payment method buttons
        payInsurance = ButtonViewHolder(requireView().findViewById(R.id.payInsuranceButton),R.string.insurance_title,Pair(R.drawable.ic_insurance,R.drawable.ic_insurance_gray),null,Pair(R.drawable.ic_checked,R.drawable.ic_unchecked))
        payCredit = ButtonViewHolder(requireView().findViewById(R.id.payCreditButton),R.string.ui_credit_card,Pair(R.drawable.ic_visa,R.drawable.ic_visa_gray),Pair(R.drawable.ic_mastercard,R.drawable.ic_mastercard_gray),Pair(R.drawable.ic_checked,R.drawable.ic_unchecked))
        payKNET = ButtonViewHolder(requireView().findViewById(R.id.payKnetButton),R.string.ui_knet,Pair(R.drawable.ic_knet,R.drawable.ic_knet_gray),null,Pair(R.drawable.ic_checked,R.drawable.ic_unchecked))
        payMada = ButtonViewHolder(requireView().findViewById(R.id.payMadaButton),R.string.ui_mada,Pair(R.drawable.ic_mada,R.drawable.ic_mada_grey),null,Pair(R.drawable.ic_checked,R.drawable.ic_unchecked))

        // Each data update re-runs the full bind: visibility and default payment selection, price
        // visibility, text, and a checkout analytics event, so the event is logged once per update
        // rather than once per screen.
        viewModel.updateDataLiveData.observe(viewLifecycleOwner) {
            showHidePaymentMethod()
            showHidePriceValue()
            bindStatement()
            logAnalyticsEvents()
        }
        // Any write to selectedPay, including the defaults set in showHidePaymentMethod, passes
        // through here and redraws all four buttons.
        viewModel.selectedPay.observe(viewLifecycleOwner){
            updateButtons(it)
        }


        // The payment method is read from the buttons' drawn state, not from selectedPay; an
        // insurance selection matches none of the branches and logs nothing.
        viewModel.webPayAction.observe(viewLifecycleOwner){
            if (payKNET.buttonStatus == PayState.Selected){
                logPaymentAnalyticsEvents("KNET")
            }else if (payCredit.buttonStatus == PayState.Selected){
                logPaymentAnalyticsEvents("CC")
            }else if (payMada.buttonStatus == PayState.Selected){
                logPaymentAnalyticsEvents("MADA")
            }

            // The summary data carries the cost and currency that bindStatement copied into it, so
            // the web pay screen receives those values.
            findNavController().navigate(R.id.action_summaryFragment_to_webPayUrgentFragment,bundleOf(
                SUMMARY_DATA to viewModel.summaryData,
                "payment" to PayUrls(it.paymentUrl ?: "")
            ))
        }

        viewModel.confirmedAction.observe(viewLifecycleOwner){
            logPurchasedAnalyticsEvents(viewModel.reservationInfo.id)
            findNavController().navigate(R.id.action_urgentAppointmentSummary_to_confirmationFragment)
        }

        viewModel.showScanningEvent.safeObserve(viewLifecycleOwner) {

            context?.let { it1 ->
                showWithoutTitleAlert(it1,getString(R.string.scan_biometric_and_civil_id),R.string.scan_your_id_card,
               ) {viewModel.openScanning()}

            }
        }
        // Initial state until the first data update: payment hidden and Continue disabled;
        // bindStatement is what enables it.
        requireView().findViewById<View>(R.id.payGroup).shouldMakeGone(true)
        requireView().findViewById<Button>(R.id.continueButton).isEnabled = false
        activity?.application?.let {
            // The voice option is shown only when isFullApp returns true for this application.
            requireView().findViewById<LinearLayout>(R.id.voice).shouldMakeGone(!isFullApp(it))
        }



    }

    /**
     * Without insurance, the three card-type buttons show Selected or Unselected and the insurance
     * button shows Disable unless it is the selected type; with insurance, the three are always
     * Disable. Example: insurance false and Knet selected gives KNET Selected, Mada and Credit
     * Unselected, Insurance Disable. The insurance button is never Unselected.
     */
    private fun updateButtons(selectedType: PayType?){
        payMada.bindState(if(!viewModel.reservationInfo.insurance)if (selectedType == PayType.Mada) PayState.Selected else PayState.Unselected else PayState.Disable)
        payKNET.bindState(if(!viewModel.reservationInfo.insurance)if (selectedType == PayType.Knet) PayState.Selected else PayState.Unselected else PayState.Disable)
        payCredit.bindState(if(!viewModel.reservationInfo.insurance)if (selectedType == PayType.Credit) PayState.Selected else PayState.Unselected else PayState.Disable)
        payInsurance.bindState(if (selectedType == PayType.Insurance) PayState.Selected else PayState.Disable)
    }


    /**
     * Posted to the UI thread because it is also reached from the timer's onFinish; it shows the
     * time-up alert and then goes back.
     */
    private fun timeEnd(){
        activity?.runOnUiThread {
            activity?.let {
                it.alertOk(R.string.ui_reservation_time_end_title,R.string.ui_reservation_time_end_message)
            }
            activity?.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        counterDownTimer?.cancel()
        // elapsed plus TIME_ERROR_DELTA, so the reservation is treated as expired DELTA
        // milliseconds before the full hold time has passed.
        val time = System.currentTimeMillis() - viewModel.summaryData.bookTime  + SummaryFragment.TIME_ERROR_DELTA
        // The reservation is held for 15 minutes (900000 ms) after booking
        if ((SummaryFragment.TIME_BOOKED - time) < 0 ) {
            timeEnd()
            return
        }

        // The duration leaves out the delta and is clamped at zero. So when elapsed is between
        // TIME_BOOKED minus DELTA and TIME_BOOKED, the check above already ends the reservation,
        // even though the countdown would still have time left. It ticks once per second.
        counterDownTimer = object : CountDownTimer(max(0L,SummaryFragment.TIME_BOOKED - (System.currentTimeMillis() - viewModel.summaryData.bookTime)), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val timerText = formatRemainingTime(millisUntilFinished)
                requireView().findViewById<TextView>(R.id.tvRemainingTimeout).text = timerText
            }

            override fun onFinish() {
               timeEnd()
            }
        }
        counterDownTimer?.start()
    }

    /**
     * Minutes wrap at 60 and hours are dropped. Example: 125000 ms gives 125 s, so 5 seconds and 2
     * minutes, shown as "02:05"; 3725000 ms gives 62 minutes, which wraps to the same "02:05".
     */
    private fun formatRemainingTime(millis: Long): String {
        val seconds = (millis / 1000) % 60
        val minutes = (millis / 60000) % 60
        return "%02d:%02d".format(minutes.toInt(), seconds.toInt())
    }

    /**
     * Stops ticks while the fragment is not visible; onStart recomputes the remaining time from
     * bookTime, so nothing is lost.
     */
    override fun onStop() {
        super.onStop()
        counterDownTimer?.cancel()
    }

    /**
     * The chosen mode gets white text and icon on the selected background, the other gets black on
     * transparent. Any mode that is neither VOICE nor VIDEO leaves both unselected.
     */
    private fun bindMode(mode : CallingMode){
        requireView().findViewById<TextView>(R.id.voiceText).setTextColor(ContextCompat.getColor(requireContext(),if (mode == CallingMode.VOICE) R.color.white else R.color.black))
        requireView().findViewById<TextView>(R.id.videoText).setTextColor(ContextCompat.getColor(requireContext(),if (mode == CallingMode.VIDEO) R.color.white else R.color.black))

        requireView().findViewById<LinearLayout>(R.id.voice).setBackgroundResource(if (mode == CallingMode.VOICE) R.drawable.bg_call_buttons_selected else R.color.transparent)
        requireView().findViewById<LinearLayout>(R.id.video).setBackgroundResource(if (mode == CallingMode.VIDEO) R.drawable.bg_call_buttons_selected else R.color.transparent)

        requireView().findViewById<ImageView>(R.id.voiceIcon).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),if (mode == CallingMode.VOICE) R.color.white else R.color.black))
        requireView().findViewById<ImageView>(R.id.videoIcon).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),if (mode != CallingMode.VIDEO) R.color.black else R.color.white))

    }


    private fun showHidePaymentMethod(){
     // Skipped entirely when the fragment has no activity, so neither selection nor visibility
     // changes in that case.
     activity?.application?.let {
        // This runs on every data update, so each time the selection is reset to a default: the
        // first offered of Credit, KNET and Mada (Credit if none is offered) when payment is needed
        // without insurance, otherwise Insurance.
        if (viewModel.needToPay) {
            requireView().findViewById<View>(R.id.payGroup).shouldMakeGone(false)
            if (!viewModel.summaryData.reservation.insurance) {
                payInsurance.view.visibility = View.GONE
                viewModel.selectedPay.value = when {
                    viewModel.getPaymentMethods().any { it == PaymentMethod.CREDIT_CARD } -> PayType.Credit
                    viewModel.getPaymentMethods().any { it == PaymentMethod.KNET } -> PayType.Knet
                    viewModel.getPaymentMethods().any { it == PaymentMethod.MADA } -> PayType.Mada
                    else -> PayType.Credit
                }
                payInsurance.view.setOnClickListener{
                    viewModel.selectedPay.value = PayType.Insurance
                }
                // Each card-type button is hidden when its method is absent from
                // getPaymentMethods; the default picked above may therefore point at a hidden
                // Credit button when none is offered.
                payCredit.view.shouldMakeGone(viewModel.getPaymentMethods().firstOrNull{
                    it ==  PaymentMethod.CREDIT_CARD
                } == null)
                payKNET.view.shouldMakeGone(viewModel.getPaymentMethods().firstOrNull{
                    it ==  PaymentMethod.KNET
                } == null)
                payMada.view.shouldMakeGone(viewModel.getPaymentMethods().firstOrNull{
                    it ==  PaymentMethod.MADA
                } == null)

                payCredit.view.setOnClickListener{
                    viewModel.selectedPay.value = PayType.Credit
                }

                payKNET.view.setOnClickListener{
                    viewModel.selectedPay.value = PayType.Knet
                }

                payMada.view.setOnClickListener{
                    viewModel.selectedPay.value = PayType.Mada
                }

            }else{
                // reservation is covered by insurance
                viewModel.selectedPay.value = PayType.Insurance
            }
        } else {
            // no payment needed: select insurance and hide the payment options
            viewModel.selectedPay.value = PayType.Insurance
            requireView().findViewById<View>(R.id.payGroup).shouldMakeGone(true)
            payInsurance.view.visibility = View.GONE
        }
     }
    }

    private fun showHidePriceValue(){
        // A cost of -1 hides both the label and the value whatever needToShowPriceField says; any
        // other cost lets that flag decide.
        if (viewModel.reservationInfo.cost == -1.0F){
            requireView().findViewById<View>(R.id.costLabel).shouldMakeGone(true)
            requireView().findViewById<View>(R.id.costValue).shouldMakeGone(true)
        }else {
            activity?.application?.let {
                requireView().findViewById<View>(R.id.costLabel)
                    .shouldMakeGone(!viewModel.needToShowPriceField)
                requireView().findViewById<View>(R.id.costValue)
                    .shouldMakeGone(!viewModel.needToShowPriceField)
            }
        }
    }

    private fun bindStatement(){
        requireView().findViewById<TextView>(R.id.consultationValue).text = viewModel.summaryData.symptom
        requireView().findViewById<TextView>(R.id.scheduleValue).text = getString(R.string.next_available)
        requireView().findViewById<TextView>(R.id.durationValue).text = getString(R.string.ui_min_,viewModel.summaryData.reservation.duration.toString())
        // Exact zero is shown as free and hides the refund note; any other cost, including -1, is
        // formatted with its currency.
        if (viewModel.reservationInfo.cost != 0f)
            requireView().findViewById<TextView>(R.id.costValue).text = getString(
                R.string.ui_cost_line,
                viewModel.reservationInfo.cost.toString(),
                viewModel.reservationInfo.currency
            )
        else {
            requireView().findViewById<TextView>(R.id.costValue).text = getString(
                R.string.free_cost
            )
            requireView().findViewById<View>(R.id.refundedtextV).shouldMakeGone(true)
        }

        // Copies the current cost and currency into the summary data so the bundle passed to web
        // pay holds them.
        viewModel.summaryData.reservation.cost =  viewModel.reservationInfo.cost
        viewModel.summaryData.reservation.currency = viewModel.reservationInfo.currency


        // Continue stays disabled until the first full bind has filled in the statement.
        requireView().findViewById<Button>(R.id.continueButton).isEnabled = true
    }


    ///Analytics Events
    private fun logAnalyticsEvents(){
        // The Facebook event needs a context and is skipped when the fragment is detached; the
        // Firebase event is logged regardless.
        context?.let {
            logFacebookInitiateCheckoutEvent(
                it,
                amount = viewModel.reservationInfo.cost.toFloat(),
                currency = viewModel.reservationInfo.currency
            )
        }
        logFirebaseBeginCheckoutEvent(value =  viewModel.reservationInfo.cost.toFloat(), currency = viewModel.reservationInfo.currency)
    }

    /**
     * Called with reservationInfo.id, so the Firebase transaction id and the Facebook subscribe
     * order id are the same value.
     */
    private fun logPurchasedAnalyticsEvents(id:Int){
        context?.let {
            logFacebookPurchaseEvent(
                it,
                amount = viewModel.reservationInfo.cost.toFloat(),
                currency = viewModel.reservationInfo.currency
            )
            logFacebookSubscribeEvent(
                it,
                orderId = viewModel.reservationInfo.id,
                currency = viewModel.reservationInfo.currency
            )
        }
        logFirebasePurchaseEvent(value =  viewModel.reservationInfo.cost.toFloat(), currency = viewModel.reservationInfo.currency, transactionId = id)
    }

    /**
     * Called with the short method name chosen in the webPayAction observer.
     */
    private fun logPaymentAnalyticsEvents(name:String){
        context?.let {
            logFacebookAddPaymentInfoEvent(
                it,
                amount = viewModel.reservationInfo.cost.toFloat(),
                currency = viewModel.reservationInfo.currency,
                paymentMethod = name
            )
        }

        logFirebaseAddPaymentInfoEvent(amount =  viewModel.reservationInfo.cost.toFloat(), currency = viewModel.reservationInfo.currency, paymentMethod = name)
    }


    companion object{
        /**
         * Bundle key under which the summary data is passed to the web pay screen.
         */
        const val SUMMARY_DATA = "summary_data"
    }

    override fun onClose() {

    }

}
