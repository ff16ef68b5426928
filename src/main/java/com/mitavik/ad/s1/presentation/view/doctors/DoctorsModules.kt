/*
 * Registers Koin definitions for the doctors screens, grouping them into scopes keyed by fragment
 * or dialog class so each screen's objects live only as long as its scope. Each get() is resolved
 * by the requested type.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.data.repository.doctor.DoctorRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.doctor.DoctorsRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.presentation.view.doctors.profile.DTDoctorProfileFragment
import com.mitavik.ad.s1.presentation.view.doctors.profile.DoctorProfileFragment
import com.mitavik.ad.s1.presentation.view.doctors.providers.DTProviderPickerFragment
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProviderPickerFragment
import com.mitavik.ad.s1.presentation.view.doctors.schedule.DateTimeDialog
import com.mitavik.ad.s1.presentation.view.doctors.schedule.ScheduleViewModel
import com.mitavik.ad.s1.presentation.view.doctors.schedule.WeekPageFragment
import com.mitavik.ad.s1.presentation.view.doctors.schedule.WeekPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val doctorsModule = module {

    // Each fragment class gets its own named scope filled by a shared builder, and the DT variants
    // below reuse the same builders.
    scope(named<ProviderPickerFragment>()){ProviderPickerModule()}
    scope(named<DoctorProfileFragment>()){DoctorProfileModule()}

    scope(named<DTProviderPickerFragment>()){ProviderPickerModule()}
    scope(named<DTDoctorProfileFragment>()){DoctorProfileModule()}

    // Appointment scheduling dependencies scoped to DateTimeDialog

    scope(named<DateTimeDialog>()){
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = AppointmentRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)
        // The cast registers the instance under the DoctorsRepository interface, so get() calls
        // asking for that interface resolve to it; its five arguments are each resolved by type.
        scoped { DoctorRepositoryImpl(get(), get() , get(), get(), get()) as DoctorsRepository }
        scoped { DoctorsInteractorImpl(get()) as DoctorsInteractor }
        viewModel(definition = ScheduleViewModelDefinition)
    }

    // Dependencies scoped to WeekPageFragment
    scope(named<WeekPageFragment>()){
        // A separate scope gives WeekPageFragment its own repository and interactor instances, not
        // the ones created for DateTimeDialog.
        scoped { DoctorRepositoryImpl(get(), get() , get(), get(), get()) as DoctorsRepository }
        scoped { DoctorsInteractorImpl(get()) as DoctorsInteractor }
        // Both arguments are resolved by type, from this scope's definitions or the wider graph.
        viewModel { WeekPageViewModel(get(), get()) }
    }
}
