/*
 * Koin definition that builds the appointment interactor by resolving an appointment repository
 * and a symptoms repository from the given scope and passing both to AppointmentInteractorImpl.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentInteractorDefinition: Function2<Scope, DefinitionParameters, AppointmentInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentInteractor {
        val repository: AppointmentRepository = scope.get()
        // A failed lookup here throws out of invoke, so no interactor is created.
        val symptomsRepository: SymptomsRepository = scope.get()
        return AppointmentInteractorImpl(repository, symptomsRepository)
    }
}
