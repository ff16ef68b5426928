/*
 * Registers a Koin module that provides the chat and country repositories and interactors and the
 * personal-details view model as singletons. Each get() is resolved by type from the container
 * when the instance is first requested, so order inside the module does not matter, but every type
 * asked for must be registered in some loaded module.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails

import com.mitavik.ad.s1.data.repository.chat.ChatRepositoryImpl
import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractor
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractorImpl
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl
import com.mitavik.ad.s1.domain.repository.chat.ChatRepository
import com.mitavik.ad.s1.domain.repository.country.CountryRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val enteringPersonalDetailsModule = module {
    single<ChatRepository> {
        ChatRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single<ChatInteractor> { ChatInteractorImpl(get()) }
    single<CountryRepository> {
        CountryRepositoryImpl(
            get(),
            get(),
            get(),
            get()
        )
    }
    single<CountryInteractor> { CountryInteractorImpl(get()) }

    // Declared with single, so one view model instance is shared by every injection point;
    // androidApplication() requires the Android context to be supplied when Koin starts.
    single<EnterPersonalDatailsViewModel> {
        EnterPersonalDatailsViewModel(
            androidApplication(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
