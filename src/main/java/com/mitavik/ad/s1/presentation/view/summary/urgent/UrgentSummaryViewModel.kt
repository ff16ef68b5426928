/*
 * Drives an urgent appointment summary screen. When navigation arguments arrive, it loads the
 * appointment and builds a Reservation from its invoice. From that it decides whether payment is
 * needed and which label the action button shows. On continue, it either asks the screen to start
 * ID scanning, when the patient has no birth date, or moves on to initializePayment. That method
 * either starts a payment, emitting its status for a web payment flow, or confirms the appointment
 * directly. summaryData, appointment, reservationInfo and needToPay are shared state set by the
 * loading step and read by the later actions.
 */
package com.mitavik.ad.s1.presentation.view.summary.urgent

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.ApiErrorException
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.domain.models.appointment.Reservation
import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.presentation.view.summary.specialist.CallingMode
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.formatDate
import com.mitavik.ad.s1.util.hasPayments
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first

class UrgentSummaryViewModel(
    private val paymentInteractor: PaymentInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    private val countryInteractor: CountryInteractor,
    private val userInteractor: UserInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    application: Application
) :
    BaseAndroidViewModel<FragmentUrgentSummaryArgs>(coroutineContextProvider, application) {


    /**
     * Set from the arguments before getAppintmentDetails reads it; reading it earlier throws.
     */
    lateinit var summaryData: UrgentSummaryData

    lateinit var reservationInfo: Reservation
    val callingModeData = MutableLiveData(CallingMode.VIDEO)
    /**
     * Both flags start from hasPayments; getAppintmentDetails may turn needToPay off while keeping
     * the price field visible.
     */
    var needToPay = hasPayments(application)
    var needToShowPriceField = hasPayments(application)
    val selectedPay = MutableLiveData<PayType?>()
    val confirmedAction = SingleLiveEvent<Unit>()
    val webPayAction = SingleLiveEvent<PaymentStatus>()
    val alertAction = SingleLiveEvent<String>()
    /**
     * Fired on the main thread once appointment details and the reservation are ready.
     */
    var updateDataLiveData = SingleLiveEvent<Unit>()
    var showScanningEvent = SingleLiveEvent<Unit>()
    val actionTextData = MutableLiveData<Int>()


    init {
        viewModelScope.launch {
            // Each non-null arguments emission reloads the appointment details and resets canBack
            // to false.
            argsLive.asFlow().collect {
                it?.run {
                    this@UrgentSummaryViewModel.summaryData = it.summaryData
                    getAppintmentDetails(summaryData.reservation.id)
                    canBack = false
                }
            }
        }
    }

    lateinit var appointment: ConsultationInfo

    /**
     * Only runs the given callback immediately.
     */
    fun removeReservation(function: () -> Unit) {
        function.invoke()
    }

    var canBack = false

    fun getAppintmentDetails(appointmentId: Int) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            appointment = appointmentInteractor.getAppointmentById(appointmentId)
            // A missing invoice value becomes -1f and a missing currency falls back to the string
            // resource, so cost is never null.
            reservationInfo = Reservation(
                appointmentId,
                summaryData.reservation.duration,
                appointment.invoiceValue ?: -1f,
                false,
                appointment.invoiceCurrency ?: getString(R.string.kuwait_currency_code)
            )
            // For example, a null invoiceValue gives cost -1f, so needToPay becomes false and the
            // price field stays shown.
            if (needToPay && reservationInfo.cost <= 0F) {
                needToShowPriceField = true
                needToPay = false
            }
            // The registration label wins over the payment label; otherwise needToPay picks
            // between payment and plain continue.
            actionTextData.postValue(
                if (this@UrgentSummaryViewModel::appointment.isInitialized && appointment.patient.birthDate.isNullOrBlank())
                    R.string.continue_to_registration
                else if (needToPay) R.string.continue_to_payment else R.string.continue_unic_pay_btn
            )
            // LiveData call and progress updates are done on the main dispatcher.
            withContext(coroutineContextProvider.main()) {
                updateDataLiveData.call()
                stopProgress()
            }
        }
    }

    fun getPaymentMethods(): List<PaymentMethod> {
        return countryInteractor.getAvailablePaymentMethods()
    }

    fun setCallingMode(callingMode: CallingMode) {
        callingModeData.value = callingMode
    }


    fun initializePayment() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            if (needToPay) {
                val info = paymentInteractor.initPayment(
                    summaryData.reservation.id, selectedPay.value!!
                )
                withContext(Dispatchers.Main) {
                    stopProgress()
                    webPayAction.value = info
                }
            } else {
                try {
                    appointmentInteractor.confirmAppointment(summaryData.reservation.id)
                    withContext(Dispatchers.Main) {
                        confirmedAction.call()
                    }
                } catch (e: ApiErrorException) {
                    e.errorMessage?.run {
                        alertAction.postValue(this)
                    }
                } finally {
                    withContext(Dispatchers.Main) {
                        stopProgress()
                    }
                }
            }
        }
    }

    fun onContinueClicked() {
        // Uses the same birth-date check as the button label, so the label and the action match.
        if (this::appointment.isInitialized && appointment.patient.birthDate.isNullOrBlank()) {
            showScanningEvent.postValue(Unit)
        } else {
            initializePayment()
        }
    }

    fun openScanning() {
        viewModelScope.launch(
            coroutineContextProvider.io() + handler
        ) {
            // first() takes the current user from the subscription flow to prefill the scanning
            // screen's arguments.
            val user = userInteractor.getUserSubscription().first()
            navDirections.postValue(
                FragmentUrgentSummaryDirections.actionUrgentAppointmentSummaryToNavGraphScaning(
                    formatDate(user.birthDate),
                    user.gender,
                    user.firstName,
                    user.lastName,
                    user.civilID
                )
            )
        }
    }

}
