/*
 * Builds the doctors repository for Koin from a data source, a sorter and three mappers resolved
 * from the scope.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.data.repository.doctor.DoctorRepositoryImpl
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DoctorsRepositoryDefinition  : Function2<Scope, DefinitionParameters, DoctorsRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DoctorsRepository {
        // Each dependency is resolved by the type of its constructor parameter; if a definition is
        // missing, this call fails.
        return DoctorRepositoryImpl(
            doctorDataSource = scope.get(),
            doctorsSorter = scope.get(),
            doctorProfileMapper = scope.get(),
            doctorMapper = scope.get(),
            specialtyDoctorListMapper = scope.get()
        )
    }

}
