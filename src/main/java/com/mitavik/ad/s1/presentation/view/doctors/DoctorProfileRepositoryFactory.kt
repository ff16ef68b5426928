package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.data.repository.doctor.DoctorRepositoryImpl
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Builds the repository from the data source, sorter and the profile, list and specialty-list mappers. */
internal object DoctorProfileRepositoryFactory : Function2<Scope, DefinitionParameters, DoctorsRepository> {
    /**
     * Each s.get() is typed by the matching constructor parameter, and a type with no definition
     * fails when first requested.
     */
    override fun invoke(s: Scope, p: DefinitionParameters) = DoctorRepositoryImpl(
        s.get(),
        s.get(),
        s.get(),
        s.get(),
        s.get()
    )
}
