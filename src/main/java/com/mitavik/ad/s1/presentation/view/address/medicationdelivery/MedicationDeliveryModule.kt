/*
 * Builds, for each medication delivery fragment, its own set of Koin bindings for addresses and,
 * on the date-time screen, countries. In each scope the view model resolves an
 * AddressInteractorImpl, which resolves the AddressRepositoryImpl bound beside it. Scoped bindings
 * give one instance per open scope, so these objects are not shared between fragments.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery

import com.mitavik.ad.s1.data.mappers.address.DeliveryTimeSlotMapper
import com.mitavik.ad.s1.data.repository.address.AddressRepositoryImpl
import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.addresses.AddressInteractor
import com.mitavik.ad.s1.domain.interactors.addresses.AddressInteractorImpl
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl
import com.mitavik.ad.s1.domain.repository.address.AddressRepository
import com.mitavik.ad.s1.domain.repository.country.CountryRepository
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.DeliveryDateTimeFragment
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.DeliveryScheduleViewModel
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.list.AddressListFragment
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.list.AddressesViewModel
import com.mitavik.ad.s1.presentation.view.user.manage_address.ManageAddressesFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for Medication Delivery feature.
 */
val medicationDeliveryModule = module {
    // Address List scope
    scope(named<AddressListFragment>()) {
        // The three unnamed get() calls are resolved by the type each constructor parameter
        // declares, from definitions outside this module.
        scoped<AddressRepository> {
            AddressRepositoryImpl(
                get(),
                get(),
                get(),
                get<DeliveryTimeSlotMapper>()
            )
        }
        scoped<AddressInteractor> {
            // This get() resolves the AddressRepository bound just above in the same scope.
            AddressInteractorImpl(get())
        }
        // The view model is declared inside the scope so its get() calls can reach the scoped
        // AddressInteractor; coroutineContextProvider must come from elsewhere.
        viewModel<AddressesViewModel> {
            AddressesViewModel(
                addressInteractor = get(),
                coroutineContextProvider = get()
            )

        }
    }
        
    // Repeats the address list bindings, so the manage-addresses screen builds its own repository
    // and interactor rather than sharing those of AddressListFragment.
    scope(named<ManageAddressesFragment> ()) {
        scoped<AddressRepository> {
            AddressRepositoryImpl(
                get(),
                get(),
                get(),
                get<DeliveryTimeSlotMapper>()
            )
        }
        scoped<AddressInteractor> {
            AddressInteractorImpl(get())
        }
        viewModel<AddressesViewModel> {
            AddressesViewModel(
                addressInteractor = get(),
                coroutineContextProvider = get()
            )
        }
    }
    // DeliveryScheduleViewModel needs both interactors from this scope plus a preferences data
    // source and context provider defined elsewhere.
    scope(named<DeliveryDateTimeFragment> ()) {
        // Address repository and interactor
        scoped<AddressRepository> {
            AddressRepositoryImpl(
                get(),
                get(),
                get(),
                get<DeliveryTimeSlotMapper>()
            )
        }
        scoped<AddressInteractor> {
            AddressInteractorImpl(get())
        }

        // Country repository and interactor
        scoped<CountryRepository> {
            // The final argument is positional, so it must stay the last parameter of the
            // constructor.
            CountryRepositoryImpl(
                countryPublicDataSource = get(),
                countriesSorter = get(),
                countryMapper = get(),
                get()
            )
        }
        scoped<CountryInteractor> {
            // Wraps the CountryRepository bound just above.
            CountryInteractorImpl(get())
        }

        // DeliveryScheduleViewModel
        viewModel {
            DeliveryScheduleViewModel(
                coroutineContextProvider = get(),
                addressInteractor = get(),
                countryInteractor = get(),
                preferencesDataSource = get()
            )
        }
    }
}
