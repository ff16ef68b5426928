/*
 * Koin definition that builds the symptoms repository from a sorter, two data sources, an Android
 * resource source of strings, a symptom category mapper and two PatientAnswerMapper instances told
 * apart by named qualifiers.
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

internal object SymptomsRepositoryDefinition: Function2<Scope, DefinitionParameters, SymptomsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SymptomsRepository {
        val symptomsSorter: SymptomsSorter = scope.get()
        val dataSource: SymptomDataSource = scope.get()
        val mapper: SymptomCategoryMapper = scope.get()
        // Koin resolves by class, so the String type argument plays no part in finding this
        // binding.
        val androidResDataSource: AndroidResDataSource<String> = scope.get()
        val appointmentResDataSource : AppointmentDataSource = scope.get()
        // These names must match the registered qualifiers exactly, spelling included; both
        // bindings share one type, so only the name picks the mapper.
        val patientAnswerOther: PatientAnswerMapper = scope.get(qualifier("PatientAnsewerOther"))
        val patientAnswerSymptom: PatientAnswerMapper = scope.get(qualifier("PatientAnsewerSymptom"))
        // The two answer mappers share a type, so swapping them would still compile;
        // patientAnswerOther must precede patientAnswerSymptom.
        return SymptomsRepositoryImpl(symptomsSorter,dataSource,mapper,androidResDataSource,appointmentResDataSource,patientAnswerOther,patientAnswerSymptom)
    }
}
