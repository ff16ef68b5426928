/*
 * Drives the screen for one stigmatized-flow request: each time fragment arguments arrive it loads
 * the request by id, publishes it through requestDetails and stores its patient in user. The
 * should and get methods read the latest published request to pick which actions and messages the
 * view shows, and give false or an empty string until a request has loaded. Click handlers turn
 * that same request into navigation directions or a contact number. Both prescription paths share
 * one lazily fetched, cached prescription, and saveFreshdeskId reads user, which stays unset until
 * a load completes.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatUser
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractor
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequestStatusType.*
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class StigmatizedRequestDetailsViewModel(
    private val appointmentInteractorImpl: AppointmentInteractor,
    private val prescriptionInteractorImpl: PrescriptionInteractor,
    private val preferencesDataSource: PreferencesDataSource,
    private val userViewModel: UserViewModel,
    coroutineContextProvider: CoroutineContextProvider,
    application: Application
) : BaseAndroidViewModel<StigmatizedRequestDetailsFragmentArgs>(coroutineContextProvider, application) {

    /**
     * Set from the loaded request's patient, and reading it before any load has finished throws,
     * as with any unset lateinit.
     */
    lateinit var user : User


    /**
     * Filled by postValue from an IO coroutine, so its value can still be null for a moment after
     * the load posts it.
     */
    private val requestDetailsLiveData = MutableLiveData<ConsultationInfo>()
    val requestDetails: LiveData<ConsultationInfo> = requestDetailsLiveData
    /**
     * Raised once per load, and only when the loaded request has requirePayment set.
     */
    val showPayNowEvent = SingleLiveEvent<Unit>()

    /**
     * Cache filled by getPrescriptionInfo, and nothing in this class clears it, so it outlasts
     * later loads.
     */
    private var prescriptionInfo: PrescriptionInfo? = null
    /**
     * Receives "no-number" for approved requests and a fixed number for rejected or pending ones.
     */
    private val contactWhatsAppLiveData = MutableLiveData<String?>()
    val contactWhatsApp: LiveData<String?> = contactWhatsAppLiveData


    init {
        viewModelScope.launch {
            // Every emission of the arguments starts a new load, even when it repeats the same
            // request id.
            argsLive.asFlow().collect {

                loadRequestDetails(it.requestId)
            }
        }
    }

    private fun loadRequestDetails(requestId: Int) {
        // Failures go to handler, and if getAppointmentById throws, none of the later steps in
        // this block run.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            val requestDetails: ConsultationInfo =
                appointmentInteractorImpl.getAppointmentById(requestId)
            requestDetailsLiveData.postValue(requestDetails)
            user = requestDetails.patient
            stopProgress()
            if(requestDetails.requirePayment) showPayNowEvent.postValue(Unit)
        }
    }



    /**
     * Both read support settings from preferences under fixed keys, and what comes back for a
     * missing key is up to PreferencesDataSource.
     */
    fun getProvider() = preferencesDataSource.getStringFromPreferences("support_provider_name")
    fun getPhoneNumber() = preferencesDataSource.getStringFromPreferences("support_phone_number")







    /**
     * The null prescription check runs first, so an APPROVED request with no prescriptionId gives
     * false, while APPROVED or COMPLETED with an id gives true.
     */
    fun shouldShowViewPrescriptionDetailsAction(): Boolean {
        val requestDetails = requestDetails.value ?: return false
        return when {
            requestDetails.prescriptionId == null -> false
            requestDetails.requestEvaluation == APPROVED || requestDetails.requestEvaluation == COMPLETED -> true
            else -> false

        }
    }

    // Identifies the user in Freshchat, filling in the profile when no restore id exists yet
    @Throws(MethodNotAllowedException::class)
    fun saveFreshdeskId(requireContext: Context) {
        if(user != null) {
            val freshchatUser: FreshchatUser =
                Freshchat.getInstance(requireContext).identifyUser("${user!!.id}", user.freshdeskRestoreId).user

            // When the identified user comes back with an empty restore id, the stored Freshchat
            // profile gets the patient's name and email and is written back.
            if (freshchatUser.restoreId == "") {
                val freshchatUser: FreshchatUser =
                    Freshchat.getInstance(requireContext).user
                freshchatUser.firstName = user.firstName
                freshchatUser.lastName = user.lastName
                freshchatUser.email = user.email

                Freshchat.getInstance(requireContext).user = freshchatUser

            }
            // Stores Freshchat's restore id only when the user has none saved and Freshchat
            // supplied one, so an id that is already saved is never replaced.
            if (user.freshdeskRestoreId.isNullOrBlank() && !freshchatUser.restoreId.isNullOrBlank()) {
                userViewModel.setFreshdeskRestoreId(freshchatUser.restoreId!!,user.id)
            }
        }
    }



    fun onViewPrescriptionDetailsClicked() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // With no request, no prescription id or no fetched info, the coroutine ends without
            // navigating.
            val info = getPrescriptionInfo() ?: return@launch
            navDirections.postValue(
                StigmatizedRequestDetailsFragmentDirections.actionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet(info, requestDetails.value!!)
            )
        }
    }
    /**
     * Passes the values straight to userViewModel, with no checks.
     */
    fun saveRestoreId(restoreId: String, userId: Int) {
        userViewModel.setFreshdeskRestoreId(restoreId,userId)
    }

    /**
     * Gives an empty string before a load and for PENDING.
     */
    fun getUpdateStatus(): String {
        val requestDetails = requestDetails.value ?: return ""
        return when(requestDetails.requestEvaluation) {
            APPROVED -> getString(R.string.request_approved_message)
            REJECTED -> getString(R.string.one_of_our_doctors_will_contact_you_with_questions)
            COMPLETED -> getString(R.string.your_request_completed)
            else -> ""

        }
    }

    /**
     * True only for REJECTED requests that carry a provider.
     */
    fun shouldShowBookConsultationButton(): Boolean {
        val requestDetails = requestDetails.value ?: return false
        return when {
            requestDetails.requestEvaluation == REJECTED && requestDetails.provider != null -> true
            else -> false
        }
    }

    /**
     * Sets navDirections with value rather than postValue, so LiveData requires this call on the
     * main thread.
     */
    fun onBookConsultationClicked() {
        val requestDetails = requestDetails.value ?: return
        val provider = requestDetails.provider ?: return
        val navDirections =StigmatizedRequestDetailsFragmentDirections
            .actionGlobalDateTimeDialog(
                requestDetails.id,
                requestDetails.patient.id,
                provider,
                "specialist",
                null,
                null
            )
        this.navDirections.value = navDirections
    }

    /**
     * Shown for every evaluation except COMPLETED, and hidden before a load.
     */
    fun shouldShowContactSupportButton(): Boolean {
        val requestDetails = requestDetails.value ?: return false
        return requestDetails.requestEvaluation != COMPLETED
    }

    /**
     * APPROVED posts from a coroutine, while REJECTED and PENDING assign on the calling thread,
     * which LiveData requires to be the main thread.
     */
    fun onContactSupportClicked() {
        val requestDetails = this.requestDetails.value ?: return
        when(requestDetails.requestEvaluation) {
            APPROVED -> viewModelScope.launch(handler + coroutineContextProvider.io()) {
                contactWhatsAppLiveData.postValue("no-number")

            }
            // COMPLETED leaves the contact value unchanged.
            COMPLETED -> { /* Shouldn't happen */ }
            REJECTED -> {
               val mPhone = "+96500000000"
                contactWhatsAppLiveData.value = mPhone


            }

            PENDING -> {
                val mPhone = "+96500000000"
                contactWhatsAppLiveData.value = mPhone

            }
        }
    }


    /**
     * Fetches at most once while the cache holds a result. For example, a first call with
     * prescriptionId 7 fetches details 7, and later calls return that cached object without
     * calling the interactor.
     */
    private suspend fun getPrescriptionInfo(): PrescriptionInfo? {
        if(prescriptionInfo == null) {
            val requestDetails = requestDetails.value ?: run {
                return null
            }
            val prescriptionId = requestDetails.prescriptionId ?: run {
                return null
            }
            startProgress()
            prescriptionInfo = prescriptionInteractorImpl.getPrescriptionDetails(prescriptionId)
            stopProgress()
        }
        return prescriptionInfo
    }

    /**
     * A null patient_response, a null list and an empty list all give false.
     */
    fun shouldViewAnswersOfQuestionnaire(): Boolean {
        val requestDetails = requestDetails.value ?: return false
        val patientResponse = requestDetails.patient_response
        return !patientResponse?.questionnaireList.isNullOrEmpty()
    }

    /**
     * Passes the whole patient response to the answers screen.
     */
    fun onViewAnswersOfQuestionnaireClicked() {
        val requestDetails = requestDetails.value ?: return
        val patientResponse = requestDetails.patient_response ?: return
        navDirections.value = StigmatizedRequestDetailsFragmentDirections
            .actionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment(patientResponse)
    }

    /**
     * Returns an empty string before a load, the reviewing message for PENDING, and the generic
     * update message for all other evaluations.
     */
    fun getRequestStatusInfoMessage(): String {
        val requestDetails = requestDetails.value ?: return ""
        return if(requestDetails.requestEvaluation == PENDING) {
           getString(R.string.our_doctors_are_reviewing_your_request)
        }else {
            getString(R.string.new_update)
        }
    }

    /**
     * The appointment id comes from the caller, not from the loaded request. The prescription
     * comes from the same cache that the details action uses.
     */
    fun onPayNowClicked(appointmentId: Int) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val info = getPrescriptionInfo() ?: return@launch
            navDirections.postValue(
                StigmatizedRequestDetailsFragmentDirections.actionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment(appointmentId, info)
            )
        }
    }
}
