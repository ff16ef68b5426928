/*
 * Registers the tutorial screen's dependencies with Koin inside a scope tied to TutorialActivity.
 * Repositories feed interactors, and the interactors feed TutorialViewModel, with Koin resolving
 * each get() by type when the instance is first requested.
 */
package com.mitavik.ad.s1.presentation.view.tutorial

import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.data.repository.dynamiclink.DynamicLinkRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl
import com.mitavik.ad.s1.domain.interactors.dynamiclink.DynamicLinkInteractor
import com.mitavik.ad.s1.domain.interactors.dynamiclink.DynamicLinkInteractorImpl
import com.mitavik.ad.s1.domain.repository.country.CountryRepository
import com.mitavik.ad.s1.domain.repository.dynamiclink.DynamicLinkRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tutorialScopeId = "tutorialScopeId"

/**
 * With override = false, a second definition for an already-registered type is rejected when
 * modules load; createdAtStart = false keeps every instance lazy.
 */
val tutorialModule = module(override = false, createdAtStart = false) {
    scope<TutorialActivity> {
        // The cast registers the instance under the interface type, which is what the interactors'
        // get() calls request.
        scoped { DynamicLinkRepositoryImpl(get(), get()) as DynamicLinkRepository }
        scoped { DynamicLinkInteractorImpl(get()) as DynamicLinkInteractor }
        scoped {
            CountryRepositoryImpl(get(), get(), get(), get()) as CountryRepository
        }
        scoped { CountryInteractorImpl(get()) as CountryInteractor }
        // This view model is declared inside the activity scope, so it can resolve the scoped
        // interactors.
        viewModel {
            TutorialViewModel(
                userInteractor = get(),
                settingsInteractor = get(),
                countryInteractor = get(),
                dynamicLinkInteractor = get(),
                coroutineContextProvider = get(),
                application = androidApplication()
            )
        }
    }
}
