/*
 * Koin wiring for the problems screen, with every binding scoped to FragmentProblems so each scope
 * instance gets its own repository, interactor and ProblemsViewModel, created lazily on first
 * request.
 */
package com.mitavik.ad.s1.presentation.view.problems

import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractor
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractorImpl
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val problemsModule = module {
    scope<FragmentProblems> {
        scoped<SymptomsRepository> {
            // The last two arguments are resolved by named qualifier, spelled exactly as
            // registered elsewhere.
            SymptomsRepositoryImpl(get(), get(), get(), get(), get(), get(qualifier("PatientAnsewerOther")), get(qualifier("PatientAnsewerSymptom")))
        }

        scoped<SymptomsInteractor> {
            SymptomsInteractorImpl(get())
        }

        scoped<ProblemsViewModel> {
            // androidApplication() only resolves if Koin was started with an Android context.
            ProblemsViewModel(get(), get(), get(), androidApplication())
        }
    }
}

val problemsModuleScopeId = "problemsModuleScopeId"
