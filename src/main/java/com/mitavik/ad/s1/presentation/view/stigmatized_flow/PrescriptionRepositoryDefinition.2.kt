/*
 * Koin definition that builds the prescription repository by resolving a prescription data source
 * and mapper from the scope and passing them to PrescriptionRepositoryImpl in that order.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.datasources.api.rest.resources.prescription.PrescriptionDataSource
import com.mitavik.ad.s1.data.mappers.prescription.PrescriptionMapper
import com.mitavik.ad.s1.data.repository.prescription.PrescriptionRepositoryImpl
import com.mitavik.ad.s1.domain.repository.prescription.PrescriptionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrescriptionRepositoryDefinition: Function2<Scope, DefinitionParameters, PrescriptionRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PrescriptionRepository {
        // Both lookups happen before construction, so a missing binding for either throws before
        // any repository exists.
        val dataSource: PrescriptionDataSource = scope.get()
        val mapper: PrescriptionMapper = scope.get()
        return PrescriptionRepositoryImpl(dataSource, mapper)
    }
}
