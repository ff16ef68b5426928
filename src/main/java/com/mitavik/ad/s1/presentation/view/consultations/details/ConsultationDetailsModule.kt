/*
 * Declares a Koin module that wires up the consultation details screen, with every binding placed
 * in a scope tied to ConsultationDetailsFragment. Each constructor argument comes from get(),
 * which Koin resolves by the expected parameter type. That lets the interactors, the repositories
 * and the view model find one another within the same scope.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.prescription.PrescriptionRepositoryImpl
import com.mitavik.ad.s1.data.repository.share.ShareConsultationInfoRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractor
import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractorImpl
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractor
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.prescription.PrescriptionRepository
import com.mitavik.ad.s1.domain.repository.share.ShareConsultationInfoRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val consultationDetailsModule = module {
    // Definitions here can only be resolved from a scope linked to ConsultationDetailsFragment, so
    // resolving them from the root scope fails.
    scope<ConsultationDetailsFragment> {
        // A scoped binding is created on the first lookup within a fragment scope, and later
        // lookups in that scope reuse the same instance until the scope closes.
        scoped<ShareConsultationInfoInteractor> {
            ShareConsultationInfoInteractorImpl(get())
        }
        scoped<ShareConsultationInfoRepository> {
            ShareConsultationInfoRepositoryImpl(get(), get(), get())
        }
        // The last two arguments are looked up by the named qualifiers PatientAnsewerOther and
        // PatientAnsewerSymptom, so definitions with those exact names must be registered; the
        // other five resolve by type alone.
        scoped<SymptomsRepository> { SymptomsRepositoryImpl(
            get(),get(), get(), get(), get(),
            get(qualifier("PatientAnsewerOther")),get(qualifier("PatientAnsewerSymptom")))

        }
        scoped<PrescriptionInteractor> {
            PrescriptionInteractorImpl(get())
        }
        scoped<PrescriptionRepository> {
            PrescriptionRepositoryImpl(get(), get())
        }
        scoped<AppointmentInteractor> {
            AppointmentInteractorImpl(get(),get())
        }
        scoped<AppointmentRepository> {
            // Each of these seventeen get() calls resolves one constructor argument in parameter
            // order, and a missing definition fails only when this repository is first requested.
            AppointmentRepositoryImpl(
                get(), get(),
                get(), get(), get(),
                get(), get(), get(),
                get(), get(), get(),
                get(), get(), get(),
                get(), get(), get()
            )
        }

        // Declared inside the scope, so its five dependencies can resolve to the scoped bindings
        // above.
        viewModel { ConsultationDetailsViewModel(get(), get(), get(),get(),get()) }
    }
}
