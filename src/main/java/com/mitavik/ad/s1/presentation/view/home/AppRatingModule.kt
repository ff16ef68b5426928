/*
 * Koin module that registers the app rating screen's interactor, repository and view model inside
 * a scope keyed to the AppRatingFragment type. The data source, mapper and coroutine context
 * provider come from definitions outside this scope.
 */
package com.mitavik.ad.s1.presentation.view.home

import com.mitavik.ad.s1.data.repository.apprating.AppRatingRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.apprating.AppRatingInteractor
import com.mitavik.ad.s1.domain.interactors.apprating.AppRatingInteractorImpl
import com.mitavik.ad.s1.domain.repository.apprating.AppRatingRepository
import com.mitavik.ad.s1.presentation.view.appratings.AppRatingFragment
import com.mitavik.ad.s1.presentation.view.appratings.AppRatingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val appRatingModule = module {
    // These definitions can be resolved only from a scope created with this qualifier, not from
    // the root scope.
    scope(TypeQualifier(AppRatingFragment::class)) {
        // Scoped means one instance per scope instance, reused until that scope is closed.
        scoped<AppRatingInteractor> {
            AppRatingInteractorImpl(get())
        }
        scoped<AppRatingRepository> {
            AppRatingRepositoryImpl(
                appRatingDataSource = get(),
                appRatingMapper = get()
            )
        }
        // The view model's get() calls resolve here, so it receives this scope's interactor.
        viewModel {
            AppRatingViewModel(
                coroutineContextProvider = get(),
                appRatingInteractor = get()
            )
        }
    }
}
