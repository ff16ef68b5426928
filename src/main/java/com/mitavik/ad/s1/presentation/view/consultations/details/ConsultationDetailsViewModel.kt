/*
 * Loads one consultation together with its linked prescription, laboratory order and imaging
 * order, publishes them as a single ConsultationDetails, and turns the consultation's status into
 * which buttons show, their labels and what they do. Loading starts whenever argsLive emits
 * non-null arguments, which also set upcoming. The button helpers all read consultationInfo.value,
 * so they reflect the latest posted details. User actions leave through navDirections for
 * navigation and through SingleLiveEvent fields for one-shot events. Cancelling re-runs the load
 * so the screen picks up the new status.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractor
import com.mitavik.ad.s1.domain.models.appointment.ConsultationActions
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.appointment.ConsultationStatusType
import com.mitavik.ad.s1.domain.models.appointment.Reservation
import com.mitavik.ad.s1.domain.models.appointment.SummaryData
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot
import com.mitavik.ad.s1.domain.models.imaging_order.ImagingOrder
import com.mitavik.ad.s1.domain.models.laboratory_order.LaboratoryOrder
import com.mitavik.ad.s1.domain.models.order.TestResult
import com.mitavik.ad.s1.domain.models.order.Vendor
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.domain.models.settings.PagesSettings
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.view.consultations.list.ConsultationsFragmentDirections
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class ConsultationDetailsViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val shareConsultationInfoInteractor: ShareConsultationInfoInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    private val prescriptionInteractor: PrescriptionInteractor,
    private val settingsInteractor: SettingsInteractor
) : BaseViewModel<ConsultationDetailsFragmentArgs>(coroutineContextProvider) {

    /**
     * Set at the start of every load, before any fetch finishes, so it always names the most
     * recently requested appointment.
     */
    var appId = 0
    val consultationInfo: MutableLiveData<ConsultationDetails> = MutableLiveData()
    /**
     * Copied from the arguments on each emission; when true the blue action always shows and the
     * white action can show.
     */
    var upcoming = false
    val settings = MutableLiveData<PagesSettings>()
    val backEvent = SingleLiveEvent<Boolean>()
    /**
     * Posted true by onWhiteActionClicked when the consultation is charging or lists CANCEL among
     * its next actions.
     */
    val dialogCancelEvent = SingleLiveEvent<Boolean>()

    init {
        viewModelScope.launch {
            // Every non-null emission triggers a full reload, so arguments delivered again load
            // again; null emissions are skipped.
            argsLive.asFlow().collect {
                if (it != null) {
                    upcoming = it.upcoming
                    loadConsultationInfo(it.appointmentId)
                }
            }
        }
    }

    /**
     * Starts two independent coroutines. Only the first one touches progress or
     * consultationInfo, so settings may arrive before or after the details.
     */
    fun loadConsultationInfo(appId: Int) {
        this.appId = appId
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // The four fetches run one after another; each optional order or prescription stays
            // null without any call when its id is null, and an exception in any call goes to
            // handler and skips the post below.
            val info = appointmentInteractor.getAppointmentById(appId)
            val prescription = info.prescriptionId?.let { prescriptionInteractor.getPrescriptionDetails(it) }
            val laboratoryOrder = info.laboratoryOrderId?.let { appointmentInteractor.getLaboratoryOrderById(it) }
            val imagingOrder = info.imagingOrderId?.let { appointmentInteractor.getImagingOrderById(it) }

            withContext(coroutineContextProvider.main()) {
                consultationInfo.postValue(
                    ConsultationDetails(
                        consultationInfo = info,
                        prescriptionInfo = prescription,
                        laboratoryOrder = laboratoryOrder,
                        imagingOrder = imagingOrder,
                    )
                )
                stopProgress()
            }
            // Runs only after the details were posted, back on the IO context.
            shareConsultationInfoInteractor.clearMessage(appId)
        }

        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            settingsInteractor.getSettings()
            settings.postValue(settingsInteractor.getPageSettings())
        }
    }

    /**
     * With no details loaded this returns false unless upcoming; for a past consultation only
     * CANCELLED shows it, so a past CHARGING one returns false.
     */
    fun shouldShowBlueAction(): Boolean {
        if (upcoming) return true
        val info = consultationInfo.value ?: return false
        val status = info.consultationInfo.status

        return when (status) {
            ConsultationStatusType.CANCELLED -> true
            ConsultationStatusType.CHARGING -> false
            else -> false
        }
    }

    /**
     * Only upcoming consultations can show it, and only when CHARGING or when nextActions contains
     * CANCEL; missing details make both comparisons fail, giving false.
     */
    fun shouldShowWhiteAction(): Boolean {
        if (upcoming) {
            if (consultationInfo.value?.consultationInfo?.status == ConsultationStatusType.CHARGING) return true
            if (consultationInfo.value?.consultationInfo?.nextActions?.contains(ConsultationActions.CANCEL) == true) return true
        }
        return false
    }

    /**
     * A null status or any status other than CANCELLED and CHARGING falls to contact_support.
     */
    fun getActionBtn(): Int {
        val type = consultationInfo.value?.consultationInfo?.status
        return when (type) {
            ConsultationStatusType.CANCELLED -> R.string.consultation_detail_blue_button_cancelled
            ConsultationStatusType.CHARGING -> R.string.pay_now
            else -> R.string.contact_support
        }
    }

    /**
     * Must only be called once details are loaded, because the cast to ConsultationInfo throws on
     * null.
     */
    fun getWhiteActionBtn(): Int {
        val info = consultationInfo.value?.consultationInfo as ConsultationInfo
        if (info.nextActions.contains(ConsultationActions.CANCEL)) {
            return R.string.cancel_consultation
        }
        return R.string.cancel_consultation
    }

    /**
     * Uses the same status cases as getActionBtn, so label and action agree, e.g. CHARGING gives
     * pay_now and PayNow.
     */
    fun getConsultationBlueActionType(): ConsultationBlueActionType {
        val type = consultationInfo.value?.consultationInfo?.status
        return when (type) {
            ConsultationStatusType.CANCELLED -> ConsultationBlueActionType.BookNewConsultation
            ConsultationStatusType.CHARGING -> ConsultationBlueActionType.PayNow
            else -> ConsultationBlueActionType.ContactSupport
        }
    }

    fun onNewBooking() {
        // Assigned with value rather than postValue, so this must run on the main thread.
        navDirections.value =
            ConsultationsFragmentDirections.openWhoNeedsCare(false, false)
    }

    fun onWhiteActionClicked() {
        val info = consultationInfo.value?.consultationInfo
        // When the status is CHARGING the short-circuit skips the cast; otherwise details must be
        // loaded or the cast throws.
        if (info?.status == ConsultationStatusType.CHARGING || (info as ConsultationInfo).nextActions.contains(ConsultationActions.CANCEL)) {
            dialogCancelEvent.postValue(true)
        } else {
            Timber.d("Action not specified")
        }

    }

    fun cancelConsultation() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // Cancels by the loaded consultation's id; with no details loaded no cancel call is
            // made, yet the reload below still runs from the arguments' appointmentId.
            consultationInfo.value?.let {
                appointmentInteractor.cancelAppointment(it.consultationInfo.id)
            }
            argsLive.value?.let {
                loadConsultationInfo(it.appointmentId)
            }
        }
    }

    fun onPayClicked() {
        // Requires loaded details, like getWhiteActionBtn.
        val info = consultationInfo.value?.consultationInfo as ConsultationInfo
        // Missing times become empty strings, the duration is the slot's length in minutes,
        // missing value 0f, and the currency falls back to "KD". bookTime holds the current time
        // in milliseconds.
        val slot = TimeSlot(id = null, startDateTime = info.timeStart ?: "", endDateTime = info.timeEnd ?: "")
        // Builds the booking summary from the unpaid consultation, e.g. a null invoiceValue gives
        // cost 0f, and reuses the consultation id as the reservation id.
        val summaryData = SummaryData(
            personId = info.patient.id,
            provider = info.provider,
            symptom = null,
            timeSlot = slot,
            date = info.timeStart,
            reservation = Reservation(
                duration = slot.getDuration(),
                id = info.id,
                cost = info.invoiceValue ?: 0f,
                insurance = false,
                currency = info.invoiceCurrency ?: "KD",
            ),
            bookTime = System.currentTimeMillis()
        )
        navDirections.postValue(ConsultationDetailsFragmentDirections.actionDetailsFragmentToSummaryFragment(summaryData))
    }

    /**
     * Navigates only when both vendor and results are present; the list becomes an array for the
     * navigation argument.
     */
    fun onResultClick(vendor: Vendor?, listResults: List<TestResult>?) {
        if (vendor != null && listResults != null) {
            val action = ConsultationDetailsFragmentDirections.actionDetailsFragmentToTestsResultBottomSheet(
                vendor,
                listResults.toTypedArray()
            )
            navDirections.postValue(action)
        }
    }

    /**
     * One snapshot of a consultation; each nullable part is null when the consultation carries no
     * id for it.
     */
    data class ConsultationDetails(
        val consultationInfo: ConsultationInfo,
        val prescriptionInfo: PrescriptionInfo?,
        val laboratoryOrder: LaboratoryOrder?,
        val imagingOrder: ImagingOrder?
    )

    /**
     * Chosen by getConsultationBlueActionType from the consultation status.
     */
    enum class ConsultationBlueActionType {
        ContactSupport, BookNewConsultation, PayNow
    }
}
