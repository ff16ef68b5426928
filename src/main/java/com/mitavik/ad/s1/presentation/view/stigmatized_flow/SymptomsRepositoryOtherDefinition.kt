/*
 * Supplies a SymptomsRepositoryImpl to Koin. It resolves a sorter, symptom and appointment data
 * sources, a category mapper, a string resource source and two answer mappers from the given
 * scope.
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

/**
 * The body matches SymptomsRepositoryScopedDefinition argument for argument, so both produce
 * identically wired repositories and differ only in object name.
 */
internal object SymptomsRepositoryOtherDefinition : Function2<Scope, DefinitionParameters, SymptomsRepository> {
    /**
     * Two dependencies share the type PatientAnswerMapper, so a string qualifier selects each one.
     * Each string must exactly match the qualifier used where that mapper is defined, or the
     * lookup fails.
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
