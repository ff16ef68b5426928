/*
 * Koin module that wires the entering-phone screen. Its country repository, country interactor and
 * EnteringPhoneViewModel are declared inside a scope named after FragmentEnteringPhone, so they
 * resolve only through a scope of that fragment type.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.enteringMobile

import com.mitavik.ad.s1.data.datasources.api.rest.resources.countries.CountryPublicDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.mappers.country.CountryMapper
import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.data.sorters.CountriesSorter
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.repository.country.CountryRepository
import com.mitavik.ad.s1.util.CoroutineContextProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val enteringPhoneModule = module {

    scope(named<FragmentEnteringPhone>()) {
        // One instance per scope instance, and the interactor below receives this same repository.
        // The four data-layer dependencies are not defined in this module and must come from other
        // modules.
        scoped<CountryRepository> {
            CountryRepositoryImpl(
                get<CountryPublicDataSource>(),
                get<CountriesSorter>(),
                get<CountryMapper>(),
                get<PreferencesDataSource>()
            )
        }
        scoped<CountryInteractor> {
            CountryInteractorImpl(get<CountryRepository>())
        }
        // Declared inside the scope so that its CountryInteractor resolves from that scope.
        // UserInteractor and CoroutineContextProvider must come from other modules.
        viewModel {
            EnteringPhoneViewModel(
                get<UserInteractor>(),
                get<CountryInteractor>(),
                get<CoroutineContextProvider>()
            )
        }
    }

}
