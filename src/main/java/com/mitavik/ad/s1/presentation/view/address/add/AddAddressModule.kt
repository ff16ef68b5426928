/*
 * Koin wiring for adding an address. The map view model lives at module level. The repository, the
 * interactor built on it and the form view model live in a scope tied to AddAddressFormFragment,
 * so they are created once per scope.
 */
package com.mitavik.ad.s1.presentation.view.address.add

import com.mitavik.ad.s1.domain.interactors.addresses.AddressInteractor
import com.mitavik.ad.s1.domain.interactors.addresses.AddressInteractorImpl
import com.mitavik.ad.s1.domain.repository.address.AddressRepository
import com.mitavik.ad.s1.data.repository.address.AddressRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val addAddressModule = module {
    viewModel { MapAddAddressViewModel(get()) }
    scope(named<AddAddressFormFragment>()) {
        scoped<AddressRepository> {
            AddressRepositoryImpl(
                get(),
                get(),
                get(),get()
            )
        }
        scoped<AddressInteractor> { AddressInteractorImpl(get()) }

        // Its dependencies are resolved from this fragment scope.
        viewModel { AddAddressViewModel(get(),get()) }
    }
}
