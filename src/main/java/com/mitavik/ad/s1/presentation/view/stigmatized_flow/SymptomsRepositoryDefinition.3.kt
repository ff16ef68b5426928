/*
 * Builds the SymptomsRepository for the stigmatized-flow scope by constructing
 * SymptomsRepositoryImpl from seven scope-resolved dependencies, two of them chosen by named
 * qualifier.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

internal object SymptomsRepositoryDefinition : Function2<Scope, DefinitionParameters, SymptomsRepository> {
    /**
     * The last two arguments are looked up by qualifier name. Each name must match its
     * registration string character for character, and the qualifiers select among definitions
     * that could otherwise share a type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SymptomsRepository = SymptomsRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get<SymptomCategoryMapper>(),
            scope.get(),
            scope.get(),
            scope.get(qualifier("PatientAnsewerOther")),
            scope.get(qualifier("PatientAnsewerSymptom")))
}
