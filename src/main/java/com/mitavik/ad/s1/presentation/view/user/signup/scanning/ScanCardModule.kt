/*
 * Registers, for the FragmentScanningCard scope, a country repository, a country interactor built
 * on it, and the card-scanning ViewModel, so each scope instance gets its own repository and
 * interactor.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning

import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl
import com.mitavik.ad.s1.domain.repository.country.CountryRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val scanCardModule: Module = module {
    scope<FragmentScanningCard> {
        scoped<CountryRepository> {
            CountryRepositoryImpl(
                get(), get(), get(), get()
            )
        }
        scoped<CountryInteractor> { CountryInteractorImpl(get()) }
        // The three get() calls resolve the constructor's UserInteractor, the scoped
        // CountryInteractor and a CoroutineContextProvider.
        viewModel { ScanningCardViewModel(get(), get(), get()) }
    }
}
