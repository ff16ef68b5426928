/*
 * View model on BaseViewModel<Any> that keeps treatmentInteractor as a public property, while
 * appointmentInteractor is only a constructor parameter and is not stored.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.treatment.TreatmentInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider

class TreatmentPlanViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    val treatmentInteractor: TreatmentInteractor,
    appointmentInteractor: AppointmentInteractor
) :
    BaseViewModel<Any>(coroutineContextProvider)
