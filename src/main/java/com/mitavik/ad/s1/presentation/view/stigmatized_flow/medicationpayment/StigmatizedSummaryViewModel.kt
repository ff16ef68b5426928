/*
 * Backs a summary screen shown before paying for a consultation that may include medication. Each
 * non-null navigation argument loads the appointment, sets the reservation cost and currency,
 * builds the prescription rows, and decides whether payment is still needed and which label the
 * continue button shows. After that, user actions route to scanning, payment, hiding the payment
 * screen or cancelling. `getAppintmentDetails` fills `appointment`, `reservationInfo` and
 * `needToPay`, so it must finish before `initializePayment` or `onBackPressClicked` depend on
 * them.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractor
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.domain.models.payment.PaymentMethod
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.Reservation
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.hasPayments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StigmatizedSummaryViewModel (
    private val paymentInteractor: PaymentInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    private val prescriptionInteractorImpl: PrescriptionInteractor,
    private val countryInteractor: CountryInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    application: Application
) : BaseAndroidViewModel<StigmatizedRequestSummaryFragmentArgs>(coroutineContextProvider, application) {
    /**
     * Assigned from the arguments in `init`, and `getAppintmentDetails` writes the cost and
     * currency into its reservation, so it must be set before that call runs.
     */
    lateinit var summaryData: SummaryData
    /**
     * Comes from the arguments if present, otherwise is fetched through the appointment's
     * prescription id.
     */
    var prescriptionInfo: PrescriptionInfo? = null
    /**
     * Rebuilt on every details load; `initializePayment` reads its `appointmentId`, so reading it
     * before the first load throws.
     */
    lateinit var reservationInfo: Reservation
    lateinit var appointment: ConsultationInfo
    var canBack = false

    /**
     * Starts from `hasPayments`, but the details load can clear it for free, charging or finished
     * appointments.
     */
    var needToPay = hasPayments(application)

    var needToShowPriceField = hasPayments(application)
    /**
     * `initializePayment` reads this with `!!`, so the view must choose a pay type first.
     */
    val selectedPay = MutableLiveData<PayType>()

    val confirmedAction = SingleLiveEvent<Unit>()
    val webPayAction = SingleLiveEvent<PaymentStatus>()
    val alertAction = SingleLiveEvent<String>()
    var updateDataLiveData = SingleLiveEvent<Unit>()
    var showScanningEvent = SingleLiveEvent<Unit>()
    var startPaymentEvent = SingleLiveEvent<Unit>()
    var prescriptionEvent = SingleLiveEvent<List<PrescriptionData>>()
    val appointmentCanceled = SingleLiveEvent<Unit>()
    val hidePaymentScreen = SingleLiveEvent<Unit>()
    /**
     * Holds the string resource id for the continue button label.
     */
    val actionTextData = MutableLiveData<Int>()



    init {
        viewModelScope.launch {
            // Every non-null emission reloads the appointment, so changed arguments refresh the
            // screen.
            argsLive.asFlow().collect { args ->
                if (args != null) {
                    summaryData = args.summaryData
                    prescriptionInfo = args.summaryData.prescriptionInfo
                    getAppintmentDetails(args.summaryData.reservation.appointmentId)
                    canBack = false
                }
            }
        }
    }

    fun getAppintmentDetails(appointmentId: Int) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            appointment = appointmentInteractor.getAppointmentById(appointmentId)
            // A missing invoice becomes 0 here, while `reservationInfo` below uses -1 for the same
            // case; either value counts as "no payment" in the check further down.
            summaryData.reservation.cost = appointment.invoiceValue ?: 0F
            summaryData.reservation.currency = appointment.invoiceCurrency ?: "KWD"
            // PRESCRIPTION
            val prescriptionCurrency = prescriptionInfo?.pharmacy?.currency ?: getString(R.string.kuwait_currency_code)

            // The prescription from the arguments wins; otherwise it is fetched by id, and if
            // neither exists no prescription event is posted.
            prescriptionInfo?.let {
                prescriptionEvent.postValue(preparePrescriptionData(it, prescriptionCurrency))
            } ?: run {
                appointment.prescriptionId?.let {
                    val prescription = prescriptionInteractorImpl.getPrescriptionDetails(it)
                    if (prescription != null) {
                        prescriptionInfo = prescription
                        val currency = prescription.pharmacy.currency ?: getString(R.string.kuwait_currency_code)
                        prescriptionEvent.postValue(preparePrescriptionData(prescription, currency))
                    }
                }
            }

            reservationInfo = Reservation(
                appointmentId = appointmentId,
                cost = appointment.invoiceValue ?: -1f,
                insurance = false,
                currency = appointment.invoiceCurrency ?: getString(R.string.kuwait_currency_code))

            // For example, with payments enabled, an invoice of 0 or none gives cost 0 or -1, so
            // nothing is owed; an invoice of 5 on a CHARGING appointment also clears `needToPay`.
            if (needToPay && (reservationInfo.cost <= 0f || appointment.status == ConsultationStatusType.CHARGING || appointment.status == ConsultationStatusType.FINISHED)) {
                needToShowPriceField = true
                needToPay = false
            }

            // A missing birth date takes priority, giving the registration label whatever the
            // payment state.
            actionTextData.postValue(if (this@StigmatizedSummaryViewModel::appointment.isInitialized) {
                if (appointment.patient.birthDate.isNullOrBlank())
                    R.string.continue_to_registration
                else if (needToPay)
                    R.string.continue_to_payment
                else
                    R.string.continue_unic_pay_btn
            } else if (needToPay)
                R.string.continue_to_payment
            else
                R.string.continue_unic_pay_btn)

            // Switches to the main context so observers get the update signal and progress stops
            // on the UI thread.
            withContext(coroutineContextProvider.main()) {
                updateDataLiveData.call()
                stopProgress()
            }
        }
    }

    /**
     * Builds one row per prescription item whose `medicationId` matches a medication, and skips
     * items with no match. For example, generic "A", commercial "B" and strength "5" give "A (B
     * 5)"; with no generic name the result is "B 5".
     */
    private fun preparePrescriptionData(prescriptionInfo: PrescriptionInfo, currency: String): List<PrescriptionData> {
        val result = mutableListOf<PrescriptionData>()
        prescriptionInfo.prescription.prescriptionItems.forEach { prescriptionItem ->
            val medication = prescriptionInfo.medications.firstOrNull { it.id == prescriptionItem.medicationId }
            if (medication != null) {
                val medName = if (medication.genericName.isNullOrEmpty()) "" else ("${medication.genericName} (")
                val strObj = StringBuilder("$medName${medication.commercialName}")
                medication.strength?.also { strObj.append(" $it") }
                if (medication.genericName.isNullOrEmpty().not()) strObj.append(")")

                result.add(
                    PrescriptionData(
                        strObj.toString(),
                        "${medication.pricePerPackage}  $currency",
                        prescriptionItem.regimen ?: "",
                        prescriptionItem.duration ?: "",
                        "${prescriptionItem.dosage} ${getString(R.string.pharmacy_dosage_unit)}",
                        prescriptionItem.refills.toString(),
                        null
                    )
                )
            }
        }
        return result
    }

    /**
     * Asks the interactor again on every read; nothing is cached.
     */
    val paymentMethods: List<PaymentMethod> get() = countryInteractor.getAvailablePaymentMethods()

    fun initializePayment() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // When nothing is owed, the payment screen is hidden instead of starting a payment.
            if (!needToPay) {
                hidePaymentScreen.postValue(Unit)
                return@launch
            }
            // The interactor's payment status is delivered on the main dispatcher, so
            // `webPayAction` can be set directly.
            paymentInteractor.initPayment(reservationInfo.appointmentId, selectedPay.value!!).let {
                withContext(Dispatchers.Main) {
                    stopProgress()
                    webPayAction.value = it
                }
            }
        }
        stopProgress()
    }

    fun onContinueClicked() {
        // Patients without a birth date must go through scanning before they can reach payment.
        if (this::appointment.isInitialized && appointment.patient.birthDate.isNullOrBlank()) {
            showScanningEvent.postValue(Unit)
        } else
            startPaymentEvent.postValue(Unit)
    }

    fun openScanning() {
        navDirections.postValue(StigmatizedRequestSummaryFragmentDirections.actionStigmatizedRequestSummaryFragmentToNavGraphScaning())
    }

    /**
     * While payment is pending, back asks for confirmation through the cancel bottom sheet;
     * otherwise it just hides the payment screen.
     */
    fun onBackPressClicked() {
        if (needToPay)
            navDirections.value = StigmatizedRequestSummaryFragmentDirections.actionStigmatizedRequestSummaryFragmentToCancelRequestBottomSheet()
        else
            hidePaymentScreen.call()
    }

    fun cancelRequest() {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            try {
                // The `finally` posts `appointmentCanceled` even when cancelling throws; the
                // exception then goes on to `handler`.
                appointmentInteractor.cancelStigmatizedRequest(argsLive.value!!.summaryData.reservation.appointmentId)
            } finally {
                appointmentCanceled.postValue(Unit)
            }
        }
        stopProgress()
    }

}
