/*
 * Builds the symptoms repository for Koin from a sorter, data sources and mappers in the scope,
 * two of them picked by named qualifier.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope

internal object SymptomsRepositoryDefinition :
    Function2<Scope, DefinitionParameters, SymptomsRepository> {

    /**
     * The two patient-answer mappers are looked up by string qualifiers that must match their
     * registration names exactly, spelling included; the other five dependencies resolve by type
     * alone.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SymptomsRepository = SymptomsRepositoryImpl(
        symptomsSorter = scope.get(),
        symptomDataSource = scope.get(),
        symptomCategoryMapper = scope.get(),
        androidResDataSource = scope.get(),
        appointmentDataSource = scope.get(),
        patientAnswerOtherMapper = scope.get(qualifier("PatientAnsewerOther")),
        patientAnswerSymptomMapper = scope.get(qualifier("PatientAnsewerSymptom"))
    )

}
