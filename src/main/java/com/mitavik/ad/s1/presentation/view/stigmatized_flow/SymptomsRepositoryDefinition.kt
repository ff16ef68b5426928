/*
 * Builds the symptoms repository for Koin from a sorter, the symptom, Android resource and
 * appointment data sources, a category mapper and two patient-answer mappers, all resolved from
 * the scope.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

internal object SymptomsRepositoryDefinition : Function2<Scope, DefinitionParameters, SymptomsRepository> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SymptomsRepository = SymptomsRepositoryImpl(
			symptomsSorter = scope.get(),
			symptomDataSource = scope.get(),
			symptomCategoryMapper = scope.get(),
			androidResDataSource = scope.get(),
			appointmentDataSource = scope.get(),
			patientAnswerOtherMapper = scope.get(qualifier("PatientAnsewerOther")),
			patientAnswerSymptomMapper = scope.get(qualifier("PatientAnsewerSymptom"))
	)
}
