/*
 * Backs the symptom questionnaire screen. It loads a symptom whenever fragment args arrive,
 * submits the user's answers, saves treatment preferences before creating an order and going to
 * checkout, and builds navigation to scanning or preferred treatment. Each call runs on the IO
 * context, so results reach the UI through postValue. The loaded symptom is shared state:
 * submitQuestionnaire reads it and does nothing until a load has finished.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.ApiErrorException
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.appointment.PatientResponseResult
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.NavGraphDirections
import com.mitavik.ad.s1.tree.DefaultMutableTreeNode
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first

class SymptomQuestionnaireViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val symptomQuestionnaireInteractor: SymptomQuestionnaireInteractor,
    private val userInteractor: UserInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    private val preferencesDataSource: PreferencesDataSource
) : BaseViewModel<SymptomQuestionnaireFragmentArgs>(
    coroutineContextProvider
) {

    /**
     * Fired with Unit by showScanningDialog; as a SingleLiveEvent it carries one-off signals
     * rather than lasting state.
     */
    var showScanningEvent = SingleLiveEvent<Unit>()

    /**
     * Receives the message of an ApiErrorException from saveTreatmentPreferences or
     * submitQuestionnaire; an error with no message posts nothing here.
     */
    val showSubmitQuestionnaireErrorEvent = SingleLiveEvent<String>()
    /**
     * Written from IO coroutines and exposed read-only as symptom; it stays null until the first
     * load posts a value.
     */
    private val symptomMutable = MutableLiveData<Symptom?>()
    val symptom: LiveData<Symptom?> get() = symptomMutable
    val submitQuestionnaire = SingleLiveEvent<PatientResponseResult>()
    val treatmentPreferences = SingleLiveEvent<Any>()


    init {
        // Load the symptom each time new fragment args arrive
        viewModelScope.launch {
            // Collects for the life of viewModelScope, and each emitted args value starts another
            // load without cancelling an earlier one.
            argsLive.asFlow().collect {
                getSymptomById(it.symptomId)
            }
        }
    }

    fun getSymptomById(id: Int) {
        // Combining the handler with the IO context sends uncaught failures from the interactor to
        // the handler instead of crashing.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            symptomQuestionnaireInteractor.getSymptom(id).also {
                symptomMutable.postValue(it)
            }
            stopProgress()
        }
    }

    fun saveTreatmentPreferences(appointmentId: Int, treatmentVariantId: Int,treatmentPlanId:Int) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            try {
                // The order is created only after the preferences save returns; an
                // ApiErrorException from either step reaches the same catch.
                symptomQuestionnaireInteractor.saveTreatmentPreferences(
                    appointmentId = appointmentId,
                    treatmentVariantId = treatmentVariantId,
                    treatmentPlanId = treatmentPlanId
                )
                callAppointmentApi(appointmentId)
            } catch (e: ApiErrorException) {
                e.errorMessage?.let {
                    showSubmitQuestionnaireErrorEvent.postValue(it)
                }
            } finally {
                // Runs in finally, so progress stops on success, on an API error and on any other
                // exception.
                stopProgress()
            }
        }
    }

    /**
     * Has no catch, so every failure from order creation goes to the coroutine handler, while
     * finally still stops progress.
     */
    fun createAppointment(appointmentId: Int) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            try {
                callAppointmentApi(appointmentId)
            } finally {
                stopProgress()
            }
        }
    }

    /**
     * Shared by saveTreatmentPreferences and createAppointment; the navigation is posted only when
     * createOrder returns.
     */
    private suspend fun callAppointmentApi(appointmentId: Int) {
        appointmentInteractor.createOrder(appointmentId).also {
            navigateToCheckout(it)
        }
    }

    private fun navigateToCheckout(checkoutOrderModel: CheckoutOrderModel) {
        // Uses postValue because callers run on the IO context, not the main thread.
        navDirections.postValue(
            SymptomQuestionnaireFragmentDirections.actionSymptomsQuestionairyFragmentToCheckoutOrderFragment(
                checkoutOrderModel
            )
        )
    }

    fun submitQuestionnaire(
        userAnswersNodes: Map<Int, DefaultMutableTreeNode>,
        addressId: Int,
        deliveryStartTimeSlot: String,
        deliveryEndTimeSlot: String
    ) {
        // The symptom's id is read through the apply receiver; if symptom.value is null, the whole
        // call is skipped with no error and no progress.
        symptom.value?.apply {
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                startProgress()
                try {
                    appointmentInteractor.submitStigmatizedQuestionnaire(
                        id,
                        userAnswersNodes,
                        addressId,
                        deliveryStartTimeSlot,
                        deliveryEndTimeSlot
                    ).also {
                        // Posts the result on the event that shares this method's name, so
                        // observers receive each submission once.
                        submitQuestionnaire.postValue(it)
                    }
                } catch (e: ApiErrorException) {
                    e.errorMessage?.let {
                        showSubmitQuestionnaireErrorEvent.postValue(it)
                    }
                } finally {
                    stopProgress()
                }
            }
        }
    }

    /**
     * Turns a yyyy-MM-dd string into day.month.year without zero-padding; null input returns null.
     */
    private fun formatDate(birthDate: String?): String? {
        if (birthDate == null) return null
        try {
            val format1 = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(format1, Locale.US)
            sdf.parse(birthDate)?.apply {
                return Calendar.getInstance().run {
                    this.time = this@apply
                    get(Calendar.DAY_OF_MONTH).toString() + "." + (get(Calendar.MONTH) + 1).toString() + "." + get(Calendar.YEAR).toString()
                }
            }
            return null
        } catch (e: Exception) {
            return null
        }
    }



    fun openUserDetail() {
         viewModelScope.launch(coroutineContextProvider.io() + handler) {
            // first() takes a single value from the subscription stream and then stops collecting.
            userInteractor.getUserSubscription().first()!!.also {
                navDirections.postValue(
                    NavGraphDirections.actionGlobalNavGraphScaning(
                        formatDate(it.birthDate),
                        it.gender,
                        it.firstName,
                        it.lastName,
                        it.civilID
                    )
                )
            }
        }
    }

    /**
     * Needs no coroutine because postValue is safe from any thread.
     */
    fun showScanningDialog() {
        showScanningEvent.postValue(Unit)
    }

    fun navigateToPreferredTreatment(symptomId: Int) {
        viewModelScope.launch(coroutineContextProvider.io() + handler) {
            userInteractor.getUserSubscription().first().also {
                navDirections.postValue(SymptomQuestionnaireFragmentDirections.actionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment(symptomId, 22))
            }
        }
    }
}
