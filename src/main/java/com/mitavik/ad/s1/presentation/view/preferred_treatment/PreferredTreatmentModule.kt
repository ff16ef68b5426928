/*
 * Builds a Koin module that gives two fragments each their own dependency scope. Within a scope,
 * each scoped binding is created on first request and reused until that scope closes. Each get()
 * resolves a constructor argument by type from the Koin graph. Repositories feed interactors,
 * which feed the view model.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.treatment.TreatmentInteractor
import com.mitavik.ad.s1.domain.interactors.treatment.TreatmentInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.domain.repository.treatment.TreatmentRepository
import com.mitavik.ad.s1.domain.repository.treatment.TreatmentRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val preferredTreatmentModule = module {
    // Keyed by the fragment's class type, so these bindings are found only through a scope created
    // for that class.
    scope(TypeQualifier(PreferredTreatmentFragment::class)) {
        scoped<TreatmentRepository> { TreatmentRepositoryImpl(get(), get(), get()) }
        scoped<TreatmentInteractor> { TreatmentInteractorImpl(get()) }
        // Its three arguments resolve against this scope's bindings before the module's root
        // definitions.
        viewModel {
            PreferredTreatmentViewModel(get(), get(), get())
        }
    }

    scope(TypeQualifier(PreferredTreatmentPlanFragment::class)) {
        // The last two arguments are looked up by their named qualifiers, and the first five by
        // type alone.
        scoped<SymptomsRepository> {
            SymptomsRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(qualifier("PatientAnsewerOther")),
                get(qualifier("PatientAnsewerSymptom"))
            )
        }
        scoped<AppointmentRepository> {
            AppointmentRepositoryImpl(
                get(), get(),
                get(), get(),
                get(), get(),
                get(), get(),
                get(), get(),
                get(), get(),
                get(), get(),
                get(), get(),
                get()
            )
        }
        scoped<AppointmentInteractor> {
            AppointmentInteractorImpl(get(),get())
        }
        // Declared again rather than shared, so this fragment's scope holds its own
        // TreatmentRepository, separate from the first scope's instance.
        scoped<TreatmentRepository> { TreatmentRepositoryImpl(get(), get(), get()) }
        scoped<TreatmentInteractor> { TreatmentInteractorImpl(get()) }
        viewModel {
            TreatmentPlanViewModel(get(), get(), get())
        }
    }
}
