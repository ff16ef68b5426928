/*
 * Wires the home screen's dependency graph for Koin: repository interfaces are bound to their
 * implementations, interactors are built on those repositories, and HomeViewModel is built on the
 * interactors. Every definition sits inside a scope tied to HomeFragment, so one instance of each
 * is made per scope and shared by everything that asks for it in that scope. Each get() is
 * resolved lazily by the type it must supply. Data sources, mappers, sorters and gson are not
 * declared here, so another loaded Koin module has to provide them.
 */
package com.mitavik.ad.s1.presentation.view.home

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.banner.BannerRepositoryImpl
import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.data.repository.dynamiclink.DynamicLinkRepositoryImpl
import com.mitavik.ad.s1.data.repository.precautions.PrecautionsRepositoryImpl
import com.mitavik.ad.s1.data.repository.settings.SettingRepositoryImpl
import com.mitavik.ad.s1.data.repository.stigmatized_flow.StigmatizedFlowRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl
import com.mitavik.ad.s1.domain.interactors.dynamiclink.DynamicLinkInteractor
import com.mitavik.ad.s1.domain.interactors.dynamiclink.DynamicLinkInteractorImpl
import com.mitavik.ad.s1.domain.interactors.generalInfo.GeneralInformationInteractor
import com.mitavik.ad.s1.domain.interactors.generalInfo.GeneralInformationInteractorImpl
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractor
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractorImpl
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractorImpl
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.StigmatizedFlowInteractor
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.StigmatizedFlowInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.banner.BannerRepository
import com.mitavik.ad.s1.domain.repository.country.CountryRepository
import com.mitavik.ad.s1.domain.repository.dynamiclink.DynamicLinkRepository
import com.mitavik.ad.s1.domain.repository.precautions.PrecautionsRepository
import com.mitavik.ad.s1.domain.repository.settings.SettingRepository
import com.mitavik.ad.s1.domain.repository.stigmatized_flow.StigmatizedFlowRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val homeModule = module {

    // Definitions in this block resolve only through a HomeFragment scope instance; asking for
    // them from the root scope fails rather than creating a new instance.
    scope<HomeFragment> {

        // Both arguments come from outside this module; if either is not declared anywhere, the
        // failure shows up only when this repository is first requested.
        scoped<DynamicLinkRepository> {
            DynamicLinkRepositoryImpl(
                gson = get(),
                sharedPreferencesDataSource = get(),
            )
        }

        scoped<DynamicLinkInteractor> {
            DynamicLinkInteractorImpl(
                dynamicLinkRepository = get()
            )
        }

        // This is declared before SettingRepository, which it depends on. That order is harmless
        // because a scoped lambda runs only on first request, after the whole module is loaded.
        scoped<SettingsInteractor> {
            SettingsInteractorImpl(settingRepository = get())
        }

        scoped<SettingRepository> {
            SettingRepositoryImpl(
                appVersionDataSource = get(),
                settingsDataSource = get(),
                settingsMapper = get(),
                preferencesDataSource = get(),
                langDataSource = get()
            )
        }

        scoped<BannerRepository> {
            BannerRepositoryImpl(
                bannerDataSource = get(),
                bannerMapper = get()
            )
        }

        scoped<PrecautionsRepository> {
            PrecautionsRepositoryImpl(
                precautionDataSource = get(),
                precautionListMapper = get()
            )
        }

        scoped<CountryRepository> {
            CountryRepositoryImpl(
                countryPublicDataSource = get(),
                countriesSorter = get(),
                countryMapper = get(),
                preferencesDataSource = get()
            )
        }

        scoped<CountryInteractor> {
            CountryInteractorImpl(get())
        }

        // The two answer mappers are looked up by qualifier. The names must match their
        // declarations character for character, including the spelling used here, or resolution
        // fails at runtime.
        scoped<SymptomsRepository> {
            SymptomsRepositoryImpl(
                symptomsSorter = get(),
                symptomDataSource = get(),
                symptomCategoryMapper = get(),
                androidResDataSource = get(),
                appointmentDataSource = get(),
                patientAnswerOtherMapper = get(qualifier("PatientAnsewerOther")),
                patientAnswerSymptomMapper = get(qualifier("PatientAnsewerSymptom"))
            )
        }

        // The 17 bare get() calls are each resolved by the type of the constructor parameter in
        // that position. Changing the constructor's parameter list changes what is requested here
        // without any edit to this file.
        scoped<AppointmentRepository> {
            AppointmentRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // The SymptomsRepository handed in here is the same scoped instance that
        // SymptomsInteractor receives, so state held in that repository is shared by both
        // interactors within one fragment scope.
        scoped<AppointmentInteractor> {
            AppointmentInteractorImpl(
                appointmentRepository = get(),
                symptomsRepository = get()
            )
        }

        scoped<SymptomsInteractor> {
            SymptomsInteractorImpl(
                symptomsRepository = get()
            )
        }

        // Banner and precaution data reach the view model only through this interactor; the two
        // repositories are not injected into it directly.
        scoped<GeneralInformationInteractor> {
            GeneralInformationInteractorImpl(
                bannerRepository = get(),
                precautionsRepository = get()
            )
        }

        scoped<StigmatizedFlowRepository> {
            StigmatizedFlowRepositoryImpl(
                dataSource = get(),
                flowsMapper = get(),
                flowMapper = get(),
                flowBannersMapper = get()
            )
        }

        scoped<StigmatizedFlowInteractor> {
            StigmatizedFlowInteractorImpl(get())
        }

        // Unlike the scoped entries, the view model's lifetime is managed by the ViewModel store,
        // not by this scope. The interactors it receives come from the current HomeFragment scope.
        // The context, coroutine context provider and user interactor must be defined in another
        // loaded module.
        viewModel {
            HomeViewModel(
                context = get(),
                generalInformationInteractor = get(),
                symptomsInteractor = get(),
                countryInteractor = get(),
                appointmentInteractor = get(),
                coroutineContextProvider = get(),
                settingsInteractor = get(),
                userInteractor = get(),
                dynamicLinkInteractor = get(),
                stigmatizedFlowInteractor = get()
            )
        }
    }
}
