/*
 * Builds the doctors list scope's DoctorsRepository as a DoctorRepositoryImpl, with all five
 * arguments resolved from the calling Koin scope.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.data.repository.doctor.DoctorRepositoryImpl
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DoctorRepositoryFactory : (Scope, DefinitionParameters) -> DoctorsRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): DoctorsRepository {
        // As an object of this function type, it can be passed directly as a Koin definition.
        return DoctorRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
