/*
 * Builds the health screen's object graph as Koin singletons: data sources feed two repository
 * implementations, each repository is wrapped by its interactor, and the interactors, along with
 * user, settings and coroutine providers, are injected into HealthViewModel. Every binding uses
 * single, so each type is created once and shared for as long as the Koin context lives. Every
 * get() must resolve from modules loaded into the same context.
 */
package com.mitavik.ad.s1.presentation.view.health

import com.mitavik.ad.s1.data.repository.healthData.HealthRepositoryImpl
import com.mitavik.ad.s1.data.repository.share.ShareConsultationInfoRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.health.HealthInteractor
import com.mitavik.ad.s1.domain.interactors.health.HealthInteractorImpl
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractor
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractorImpl
import com.mitavik.ad.s1.domain.repository.healthData.HealthRepository
import com.mitavik.ad.s1.domain.repository.share.ShareConsultationInfoRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val healthScopeId = "healthScopeId"

val healthModule = module {
    single<ShareConsultationInfoRepository> {
        ShareConsultationInfoRepositoryImpl(
            shareConsultationInfoDataSource = get(),
            preferencesDataSource = get(),
            notificationHandler = get()
        )
    }
    single<ShareConsultationInfoInteractor> {
        ShareConsultationInfoInteractorImpl(get())
    }
    // Each get() resolves by the type of its named constructor parameter, so two parameters of the
    // same type would receive the same instance.
    single<HealthRepository> {
        HealthRepositoryImpl(
            fitStorageDataSource = get(),
            preferencesDataSource = get(),
            healthWorkDataSource = get(),
            googleFitManager = get(),
            sleepDataDtoMapper = get(),
            stepDataDtoMapper = get()
        )
    }
    single<HealthInteractor> {
        HealthInteractorImpl(get())
    }
    // Because this uses single, every injection site receives the same view model.
    // androidApplication() throws if Koin was started without an Android context.
    single<HealthViewModel> {
        HealthViewModel(
            healthInteractor = get(),
            userInteractor = get(),
            shareConsultationInteractor = get(),
            settingsInteractor = get(),
            coroutineContextProvider = get(),
            application = androidApplication()
        )
    }
}
