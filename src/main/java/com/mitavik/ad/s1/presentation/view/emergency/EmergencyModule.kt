/*
 * Koin module that wires the emergency screen's dependencies inside a scope keyed to the
 * FragmentEmergency type. Data flows upward through three layers: data sources, mappers and
 * sorters feed two repositories, both repositories feed the appointment interactor, and the
 * interactor feeds EmergencyViewModel. Each scoped definition is built lazily on first lookup and
 * then reused for the life of that scope instance. Any type requested with get but not defined
 * here must be resolvable elsewhere in the container, or Koin throws when the definition is first
 * built.
 */
package com.mitavik.ad.s1.presentation.view.emergency

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.mappers.appointment.AppointmentResponseMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentInstrumentMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentMethodInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapper
import com.mitavik.ad.s1.data.mappers.appointment.RecentBookingMapper
import com.mitavik.ad.s1.data.mappers.appointment.UrgentCareAvailabilityMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.ImagingOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.LaboratoryOrderMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestsMapper
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.data.sorters.ConsultationSorter
import com.mitavik.ad.s1.data.sorters.SymptomsSorter
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.util.CoroutineContextProvider

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val emergencyModule = module {
    // Definitions registered here are visible only when resolved from a scope created for
    // FragmentEmergency, and each scope instance holds its own copies.
    scope(TypeQualifier(FragmentEmergency::class)) {
        // Two PatientAnswerMapper instances share one type, so the string qualifiers are what tell
        // them apart; swapping the two qualifiers would pass each mapper into the other's
        // constructor slot without any compile error.
        scoped<SymptomsRepository> {
            SymptomsRepositoryImpl(
                get<SymptomsSorter>(),
                get<SymptomDataSource>(),
                get<SymptomCategoryMapper>(),
                get<AndroidResDataSource<String>>(),
                get<AppointmentDataSource>(),
                get<PatientAnswerMapper>(qualifier("PatientAnsewerOther")),
                get<PatientAnswerMapper>(qualifier("PatientAnsewerSymptom")),
            )
        }
        // Constructor arguments are positional, so the order of these get calls must match the
        // parameter order of AppointmentRepositoryImpl.
        scoped<AppointmentRepository> {
            AppointmentRepositoryImpl(
                get<AppointmentDataSource>(),
                get<ConsultationInfoMapper>(),
                get<PaymentMethodInfoMapper>(),
                get<PaymentInstrumentMapper>(),
                get<PaymentCallBackMapper>(),
                get<PaymentStatusMapper>(),
                get<ConsultationMapper>(),
                get<CheckoutOrderMapper>(),
                get<AppointmentResponseMapper>(),
                get<AuthUserDataSource>(),
                get<PreferencesDataSource>(),
                get<LaboratoryOrderMapper>(),
                get<ImagingOrderMapper>(),
                get<RecentBookingMapper>(),
                get<StigmatizedRequestsMapper>(),
                get<ConsultationSorter>(),
                get<UrgentCareAvailabilityMapper>(),
            )
        }
        // Because the repositories are scoped, the interactor receives the same repository
        // instances as any other consumer resolved from this scope.
        scoped<AppointmentInteractor> {
            AppointmentInteractorImpl(get<AppointmentRepository>(), get<SymptomsRepository>())
        }
        // SettingsInteractor and CoroutineContextProvider have no definition in this module, so
        // their lookup relies on other loaded definitions; androidApplication supplies the
        // Application registered with Koin at startup.
        viewModel {
            EmergencyViewModel(
                get<AppointmentInteractor>(),
                get<SettingsInteractor>(),
                get<CoroutineContextProvider>(),
                androidApplication()
            )
        }
    }
}
