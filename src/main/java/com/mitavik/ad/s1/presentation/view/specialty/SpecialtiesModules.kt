/*
 * Koin module that wires the specialty data layer to the specialty picker view models. The
 * repository is built from a sorter, a data source and a mapper, and the interactor wraps that
 * repository. The same view model type is declared in two fragment scopes, with identical
 * dependencies. The sorter, data source, mapper and CoroutineContextProvider must be declared in
 * some loaded module, or Koin fails when it first resolves them.
 */
package com.mitavik.ad.s1.presentation.view.specialty

import com.mitavik.ad.s1.data.datasources.api.rest.resources.specialty.SpecialtyDataSource
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyGroupMapper
import com.mitavik.ad.s1.data.repository.specialties.SpecialtyGroupsRepositoryImpl
import com.mitavik.ad.s1.data.sorters.SpecialtiesSorter
import com.mitavik.ad.s1.domain.interactors.specialties.SpecialtiesInteractor
import com.mitavik.ad.s1.domain.interactors.specialties.SpecialtiesInteractorImpl
import com.mitavik.ad.s1.domain.repository.specialties.SpecialtyGroupsRepository
import com.mitavik.ad.s1.util.CoroutineContextProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val specialtiesModule = module {

    // As a single, one repository instance is shared by every consumer, including the interactor
    // below.
    single<SpecialtyGroupsRepository> {
        SpecialtyGroupsRepositoryImpl(
            specialtiesSorter = get<SpecialtiesSorter>(),
            specialtyDataSource = get<SpecialtyDataSource>(),
            specialtyGroupMapper = get<SpecialtyGroupMapper>()
        )
    }

    single<SpecialtiesInteractor> {
        SpecialtiesInteractorImpl(
            get<SpecialtyGroupsRepository>()
        )
    }

    // Scoped to the fragment type, so this view model is resolved from that fragment's own scope.
    scope<SpecialtyPickerFragment> {
        viewModel {
            SpecialtyPickerViewModel(
                specialtiesInteractor = get<SpecialtiesInteractor>(),
                coroutineContextProvider = get<CoroutineContextProvider>()
            )
        }
    }

    // The same view model class is declared again under this scope, so each picker fragment type
    // gets its own instance.
    scope<DTSpecialtyPickerFragment> {
        viewModel {
            SpecialtyPickerViewModel(
                specialtiesInteractor = get<SpecialtiesInteractor>(),
                coroutineContextProvider = get<CoroutineContextProvider>()
            )
        }
    }
}
