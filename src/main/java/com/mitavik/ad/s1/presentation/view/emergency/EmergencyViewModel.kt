/*
 * Books an urgent appointment and then steers navigation. When onNextClicked runs, it reads the
 * navigation arguments held by the base view model and asks AppointmentInteractor to create the
 * appointment with an empty answer map. It then builds a Reservation from the response and from
 * the urgent duration in SettingsInteractor, and posts directions to the summary screen. If an
 * ApiErrorException is thrown, it posts directions to the error screen with that exception's
 * message instead. Progress starts before the request and is stopped in finally on every path.
 */
package com.mitavik.ad.s1.presentation.view.emergency

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.ApiErrorException
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.models.appointment.AppointmentResponse
import com.mitavik.ad.s1.domain.models.appointment.Reservation
import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.launch

class EmergencyViewModel(
    private val appointmentInteractor: AppointmentInteractor,
    private val settinsInteractor: SettingsInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    application: Application
) : BaseAndroidViewModel<FragmentEmergencyArgs>(coroutineContextProvider, application) {
    fun onNextClicked() {
        viewModelScope.launch(coroutineContextProvider.io() + handler) {
            try {
                startProgress()
                // The !! throws NullPointerException if no arguments have been set yet; that is
                // not an ApiErrorException, so it skips the error screen, though finally still
                // stops progress.
                val args = argsLive.value!!
                val reservationModel: AppointmentResponse = appointmentInteractor.createUrgentAppointment(
                    personId = args.personId,
                    answers = HashMap(),
                    symptom = args.problemSymptom,
                )
                // A missing id falls back to 0, a missing invoice value to 0.0 and a missing
                // currency to the app's currency string resource; insurance is always false for
                // urgent bookings.
                val urgentAppointmentReservation = Reservation(
                    id = reservationModel.id ?: 0,
                    duration = settinsInteractor.getSettings().appointments.urgent_duration_in_minutes,
                    cost = reservationModel.invoiceValue ?: 0.0f,
                    insurance = false,
                    currency = reservationModel.invoiceCurrency ?: getString(R.string.kuwait_currency_code)
                )
                // The symptom travels as its name, or an empty string when none was chosen;
                // bookTime is the device clock, in epoch milliseconds, when the response arrived.
                val directions =
                    FragmentEmergencyDirections.actionEmergencyToUrgentAppointmentSummary(
                        UrgentSummaryData(
                            personId = args.personId,
                            reservation = urgentAppointmentReservation,
                            symptom = args.problemSymptom?.name ?: "",
                            bookTime = System.currentTimeMillis()
                        )
                    )
                // postValue is needed because this coroutine runs on the IO dispatcher, where
                // setting a LiveData value directly is not allowed.
                navDirections.postValue(directions)
            } catch (e: ApiErrorException) {
                val directions =
                    FragmentEmergencyDirections.actionEmergencyToEmergencyErrorFragment(
                        e.errorMessage
                    )
                navDirections.postValue(directions)
            } finally {
                stopProgress()
            }
        }
    }
}
