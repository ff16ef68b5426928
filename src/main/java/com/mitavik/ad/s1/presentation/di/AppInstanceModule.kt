/*
 * Registers a Koin module that binds repository, interactor and sorter interfaces to their
 * implementations and supplies the view models, notification handler and content resolver. Data
 * sources and mappers are pulled from the Koin container through get() when each definition is
 * resolved. A single definition yields one instance per container, while a factory builds a new
 * one on every request, so repositories and interactors are rebuilt for each consumer.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appVersion.AppVersionDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.chat.ChatDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadCache
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.settings.SettingsDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.UserPublicDataSource
import com.mitavik.ad.s1.data.datasources.lang.LangDataSource
import com.mitavik.ad.s1.data.mappers.settings.SettingsMapper
import com.mitavik.ad.s1.data.mappers.user.ChildMapper
import com.mitavik.ad.s1.data.mappers.user.UserDtoMapper
import com.mitavik.ad.s1.data.mappers.user.UserMapper
import com.mitavik.ad.s1.data.repository.settings.SettingRepositoryImpl
import com.mitavik.ad.s1.data.sorters.ConsultationSorter
import com.mitavik.ad.s1.data.sorters.ConsultationSorterImpl
import com.mitavik.ad.s1.data.sorters.CountriesSorter
import com.mitavik.ad.s1.data.sorters.CountriesSorterImpl
import com.mitavik.ad.s1.data.sorters.DoctorsSorter
import com.mitavik.ad.s1.data.sorters.DoctorsSorterImpl
import com.mitavik.ad.s1.data.sorters.SpecialtiesSorter
import com.mitavik.ad.s1.data.sorters.SpecialtiesSorterImpl
import com.mitavik.ad.s1.data.sorters.SymptomsSorter
import com.mitavik.ad.s1.data.sorters.SymptomsSorterImpl
import com.mitavik.ad.s1.data.repository.user.UserRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractorImpl
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractorImpl
import com.mitavik.ad.s1.domain.repository.settings.SettingRepository
import com.mitavik.ad.s1.domain.repository.user.UserRepository
import com.mitavik.ad.s1.presentation.notify.fcm.NotificationHandler
import com.mitavik.ad.s1.presentation.view.children.ChildrenViewModel
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.DefaultCoroutineContextProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appInstanceModule = module {

    // One provider instance is shared by everything that injects CoroutineContextProvider.
    single<CoroutineContextProvider> { DefaultCoroutineContextProvider() }

    // Each of the nine get() calls names its type explicitly, so any of these types missing from
    // the container fails only when a UserRepository is first requested.
    factory<UserRepository> {
        UserRepositoryImpl(
            get<FileUploadDataSource>(),
            get<AuthUserDataSource>(),
            get<UserPublicDataSource>(),
            get<PreferencesDataSource>(),
            get<UserMapper>(),
            get<ChildMapper>(),
            get<ChatDataSource>(),
            get<FileUploadCache>(),
            get<UserDtoMapper>()
        )
    }

    // Because UserRepository is a factory, each interactor gets its own repository instance.
    factory<UserInteractor> {
        UserInteractorImpl(
            get<UserRepository>()
        )
    }

    // This is declared before SettingRepository but still works, because Koin runs this lambda
    // only when a SettingsInteractor is requested.
    factory<SettingsInteractor> {
        SettingsInteractorImpl(
            get<SettingRepository>()
        )
    }

    factory<SettingRepository> {
        SettingRepositoryImpl(
            get<AppVersionDataSource>(),
            get<SettingsDataSource>(),
            get<SettingsMapper>(),
            get<PreferencesDataSource>(),
            get<LangDataSource>()
        )
    }

    // As a single, one UserViewModel is created lazily and then reused by every injector. Each
    // untyped get() takes its type from the matching constructor parameter.
    single<UserViewModel> {
        UserViewModel(
            androidContext(),
            get(),
            get(),
            get()
        )
    }

    // This is held as a single like UserViewModel, so its state is shared wherever it is injected.
    single<ChildrenViewModel>{
        ChildrenViewModel(
            get(),
            get(),
            get()
        )
    }

    // androidContext() returns the application context given at Koin startup.
    single { NotificationHandler(androidContext()) }

    // The ContentResolver is exposed for injection under its own type.
    single { androidContext().contentResolver }
    // Each sorter is bound to its interface as a factory, so every injection receives a new
    // instance.
    factory<CountriesSorter> { CountriesSorterImpl() }
    factory<SymptomsSorter> { SymptomsSorterImpl() }
    factory<SpecialtiesSorter> { SpecialtiesSorterImpl() }
    factory<DoctorsSorter> { DoctorsSorterImpl() }
    factory<ConsultationSorter> { ConsultationSorterImpl() }
}
