/*
 * Creates a SymptomsRepositoryImpl for Koin from seven dependencies found in the calling scope.
 * Because AppointmentInteractorScopedDefinition asks its scope for a SymptomsRepository, this
 * function can satisfy that request when registered there.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.data.sorters.SymptomsSorter
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

// Repository Definition
internal object SymptomsRepositoryScopedDefinition : Function2<Scope, DefinitionParameters, SymptomsRepository> {
    /**
     * Arguments are evaluated in the order written, so the first missing definition is the one
     * Koin reports. AppointmentDataSource is also requested by the appointment repository's
     * definition, so both receive whatever that scope provides for the type. Definition parameters
     * are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SymptomsRepository = SymptomsRepositoryImpl(
        symptomsSorter = scope.get<SymptomsSorter>(),
        symptomDataSource = scope.get<SymptomDataSource>(),
        symptomCategoryMapper = scope.get<SymptomCategoryMapper>(),
        androidResDataSource = scope.get<AndroidResDataSource<String>>(),
        appointmentDataSource = scope.get<AppointmentDataSource>(),
        patientAnswerOtherMapper = scope.get<PatientAnswerMapper>(qualifier("PatientAnsewerOther")),
        patientAnswerSymptomMapper = scope.get<PatientAnswerMapper>(qualifier("PatientAnsewerSymptom")),
    )
}
