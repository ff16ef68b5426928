/*
 * Registers Koin dependency wiring for three fragments, each in its own scope keyed by that
 * fragment's type. Each scope builds a repository, an interactor on top of it, and a view model.
 * Arguments are resolved by type from the same scope first, except two string-qualified ones.
 */
package com.mitavik.ad.s1.presentation.view.children

import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractor
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractorImpl
import com.mitavik.ad.s1.domain.repository.country.CountryRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val whoNeedsCareModule = module {

    scope(named<FragmentWhoNeedsCare>()) {
        // A scoped definition gives one repository instance per live scope, so each fragment scope
        // holds its own copy.
        scoped<SymptomsRepository> {
            // The last two arguments are looked up by string qualifier, so those strings must
            // match the names of definitions registered elsewhere exactly, spelling included.
            SymptomsRepositoryImpl(
                this.get(),
                this.get(),
                this.get(),
                this.get(),
                this.get(),
                this.get(qualifier("PatientAnsewerOther")),
                this.get(qualifier("PatientAnsewerSymptom"))
            )
        }

        scoped<SymptomsInteractor> {
            // get() resolves the SymptomsRepository defined just above in this same scope.
            SymptomsInteractorImpl(get())
        }

        viewModel {
            WhoNeedsCareViewModel(
                this.get(),
                this.get()
            )
        }
    }

    // This scope uses the same wiring as the one above but keeps separate instances, so the two
    // fragments never share a repository.
    scope(named<FragmentChooseEditProfile>()) {
        scoped<SymptomsRepository> {
            SymptomsRepositoryImpl(
                this.get(),
                this.get(),
                this.get(),
                this.get(),
                this.get(),
                this.get(qualifier("PatientAnsewerOther")),
                this.get(qualifier("PatientAnsewerSymptom"))
            )
        }

        scoped<SymptomsInteractor> {
            SymptomsInteractorImpl(get())
        }

        viewModel {
            WhoNeedsCareViewModel(
                this.get(),
                this.get()
            )
        }
    }

    scope(named<FragmentAddChild>()) {

        scoped<CountryRepository> {
            CountryRepositoryImpl(
                this.get(),
                this.get(),
                this.get(),
                this.get()
            )
        }
        scoped<CountryInteractor> {
            CountryInteractorImpl(
                this.get()
            )
        }

        viewModel {
            // The three arguments are resolved by type, so this scope or a parent must supply each
            // one.
            AddChildrenViewModel(
                this.get(),
                this.get(),
                this.get(),
            )
        }
    }
}
