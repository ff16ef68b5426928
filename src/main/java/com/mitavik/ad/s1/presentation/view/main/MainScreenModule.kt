/*
 * Registers Koin bindings that exist only inside a MainActivity scope: a share repository, a share
 * interactor and MainViewModel, each filling its constructor arguments through get() lookups.
 */
package com.mitavik.ad.s1.presentation.view.main

import com.mitavik.ad.s1.data.repository.share.ShareConsultationInfoRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractor
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractorImpl
import com.mitavik.ad.s1.domain.repository.share.ShareConsultationInfoRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val shareConsultationInfoModule = module {
    scope<MainActivity> {
        // A scoped definition creates one instance per open scope and returns that same instance
        // to every lookup within it.
        scoped<ShareConsultationInfoRepository> {
            ShareConsultationInfoRepositoryImpl(get(), get(), get())
        }
        scoped<ShareConsultationInfoInteractor> {
            ShareConsultationInfoInteractorImpl(get())
        }

        // The view model goes through Koin's viewModel factory, so its lifetime follows the
        // Android ViewModel store.
        viewModel{
            MainViewModel(get(), get(), get(), get(), get())
        }
    }
}

val mainModuleScopeId = "mainModuleScopeId"
