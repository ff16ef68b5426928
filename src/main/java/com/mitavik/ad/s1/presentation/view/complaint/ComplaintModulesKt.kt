/*
 * Koin wiring for the complaint picker, with every definition scoped to ComplaintPickerFragment.
 * The repository is assembled from a sorter, data sources and mappers resolved elsewhere. The
 * interactor wraps that repository, and the view model receives the interactor plus a coroutine
 * context provider.
 */
@file:JvmName("ComplaintModulesKt")

package com.mitavik.ad.s1.presentation.view.complaint

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.data.sorters.SymptomsSorter
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractor
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractorImpl
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.util.CoroutineContextProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val complaintModule = module {

    // Within one scope instance, each scoped definition below resolves to a single shared object.
    scope(named<ComplaintPickerFragment>()) {

        scoped<SymptomsRepository> {
            SymptomsRepositoryImpl(
                get<SymptomsSorter>(),
                get<SymptomDataSource>(),
                get<SymptomCategoryMapper>(),
                get<AndroidResDataSource<String>>(),
                get<AppointmentDataSource>(),
                get<PatientAnswerMapper>(qualifier("PatientAnsewerOther")),
                get<PatientAnswerMapper>(qualifier("PatientAnsewerSymptom"))
            )
        }

        scoped<SymptomsInteractor> {
            SymptomsInteractorImpl(
                get<SymptomsRepository>()
            )
        }

        // Koin's viewModel definition lets the Android ViewModel store retain the instance across
        // configuration changes.
        viewModel {
            ComplaintPickerViewModel(
                get<SymptomsInteractor>(),
                get<CoroutineContextProvider>()
            )
        }
    }
}
