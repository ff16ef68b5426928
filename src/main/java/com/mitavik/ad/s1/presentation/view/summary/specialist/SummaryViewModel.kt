/*
 * ViewModel for an appointment summary screen that loads the booked appointment and then either
 * confirms it directly or starts a payment for it. Each non-null navigation argument stores the
 * summary data and triggers an IO load of the appointment. That load fills the lateinit fields,
 * decides whether payment is needed, picks the action button text and signals the screen on the
 * main thread. Continue clicks route to scanning or payment, and initializePayment relies on
 * reservationInfo having been built by that load.
 */
package com.mitavik.ad.s1.presentation.view.summary.specialist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.domain.models.appointment.Reservation
import com.mitavik.ad.s1.domain.models.appointment.SummaryData
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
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

class SummaryViewModel(
    private val paymentInteractor: PaymentInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    private val countryInteractor: CountryInteractor,
    private val userInteractor: UserInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    application: Application
) :
    BaseAndroidViewModel<SummaryFragmentArgs>(coroutineContextProvider, application) {

    /**
     * summaryData is set from the arguments, while reservationInfo and appointment are set only
     * inside getAppintmentDetails; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var summaryData: SummaryData
    lateinit var reservationInfo: Reservation
    lateinit var appointment: ConsultationInfo
    var resonForConsultation: String? = null

    /**
     * Starts from hasPayments but can be cleared by getAppintmentDetails when the invoice has no
     * positive cost.
     */
    var needToPay = hasPayments(getApplication())
    var needToShowPriceField = hasPayments(getApplication())

    var canBack = false

    /**
     * Starts as VIDEO until setCallingMode changes it.
     */
    val callingModeData: MutableLiveData<CallingMode> = MutableLiveData(CallingMode.VIDEO)

    val selectedPay = MutableLiveData<PayType>()

    val confirmedAction = SingleLiveEvent<Unit>()

    val webPayAction = SingleLiveEvent<PaymentStatus>()

    val alertAction = SingleLiveEvent<String>()


    var updateDataLiveData = SingleLiveEvent<Unit>()

    var showScanningEvent = SingleLiveEvent<Unit>()
    var startPaymentEvent = SingleLiveEvent<Unit>()


    val actionTextData: MutableLiveData<Int> = MutableLiveData()

    init {
        viewModelScope.launch {
            // Every non-null argument emission reloads the appointment and resets canBack to
            // false.
            argsLive.asFlow().collect {
                it?.let {
                    summaryData = it.summaryData
                    getAppintmentDetails(it.summaryData.reservation.id)
                    canBack = false
                }
            }
        }
    }

    /**
     * Runs the callback immediately on the caller's thread and does nothing else.
     */
    fun removeReservation(function: () -> Unit) {
        function.invoke();
    }

    fun setCallingMode(callingMode: CallingMode) {
        callingModeData.value = callingMode
    }


    fun getAppintmentDetails(appointmentId: Int) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            appointment = appointmentInteractor.getAppointmentById(appointmentId)
            // When consultationFor is null or empty, the reason becomes the other_title text, a
            // newline and a space, then otherReason; otherwise consultationFor is used as is.
            resonForConsultation =
                if (appointment.consultationFor.isNullOrEmpty()) getString(
                    R.string.other_title
                ) +
                        "\n " + appointment.otherReason else
                    appointment.consultationFor

            // A missing invoiceValue becomes -1f and a missing currency falls back to the
            // kuwait_currency_code resource, so a null invoice yields cost -1f.
            reservationInfo = Reservation(
                appointmentId,
                summaryData.reservation.duration,
                appointment.invoiceValue ?: -1f,
                false,
                appointment.invoiceCurrency ?: getString(R.string.kuwait_currency_code)
            )

            // Example: with payments enabled and cost -1f or 0f, the price field stays visible but
            // needToPay turns false, so the button reads continue_unic_pay_btn and
            // initializePayment confirms without paying.
            if (needToPay && reservationInfo.cost <= 0.0f) {
                needToShowPriceField = true
                needToPay = false
            }

            // A blank birth date gives the registration text; otherwise the text depends on
            // needToPay, and the not-initialized branch makes the same choice.
            actionTextData.postValue(
                if (this@SummaryViewModel::appointment.isInitialized) if (appointment.patient.birthDate.isNullOrBlank()) R.string.continue_to_registration else {
                    if (needToPay)
                        R.string.continue_to_payment else
                        R.string.continue_unic_pay_btn
                } else {
                    if (needToPay)
                        R.string.continue_to_payment else
                        R.string.continue_unic_pay_btn
                }
            )



            // LiveData call and progress handling are moved to the main dispatcher after the IO
            // work.
            withContext(coroutineContextProvider.main()) {
                updateDataLiveData.call()
                stopProgress()
            }


        }
    }

    fun getPaymentMethods(): List<PaymentMethod> {
        return countryInteractor.getAvailablePaymentMethods()
    }

    /**
     * Expects getAppintmentDetails to have finished; on the paying path selectedPay must already
     * hold a value.
     */
    fun initializePayment() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {

            // Free appointments are confirmed on the server and reported through confirmedAction
            // instead of opening a payment.
            if (!needToPay) {
                appointmentInteractor.confirmAppointment(reservationInfo.id)
                withContext(Dispatchers.Main) {
                    confirmedAction.call()
                }
            } else {
                // The payment status returned for the reservation id and chosen pay type is handed
                // to the screen through webPayAction.
                val data =
                    paymentInteractor.initPayment(reservationInfo.id, selectedPay.value!!)

                withContext(Dispatchers.Main) {
                    stopProgress()
                    webPayAction.value = data
                }
            }
        }

        stopProgress()
    }

    /**
     * If the appointment has not loaded yet, the click goes straight to the payment event.
     */
    fun onContinueClicked() {
        // A patient without a birth date has to be registered by scanning first
        if (this::appointment.isInitialized) if (appointment.patient.birthDate.isNullOrBlank()) showScanningEvent.postValue(
            Unit
        ) else startPaymentEvent.postValue(
            Unit
        ) else startPaymentEvent.postValue(
            Unit
        )
    }

    fun openScanning() {
        viewModelScope.launch(coroutineContextProvider.io() + handler) {
            // Only the first value of the subscription flow is taken; its birth date is formatted
            // and passed with gender, names and civilID as scanning navigation arguments.
            var data = userInteractor.getUserSubscription().first();

            navDirections.postValue(
                SummaryFragmentDirections.actionSummaryFragmentToNavGraphScaning(
                    formatDate(data.birthDate),
                    data.gender,
                    data.firstName,
                    data.lastName,
                    data.civilID
                )
            )
        }

    }


}
