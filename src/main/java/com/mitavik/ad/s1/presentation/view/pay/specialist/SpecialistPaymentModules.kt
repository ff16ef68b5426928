/*
 * Declares a Koin module that wires the payment screen's dependencies inside a scope tied to
 * PaymentWebView. Repositories are built from data sources, mappers and sorters looked up in Koin,
 * and the interactors and PayViewModel are resolved from that same scope. Each scoped definition
 * is created once per PaymentWebView scope instance and reused by later lookups in it, so the
 * scope must exist before any of these are requested.
 */
package com.mitavik.ad.s1.presentation.view.pay.specialist

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.mappers.appointment.RecentBookingMapper
import com.mitavik.ad.s1.data.mappers.appointment.UrgentCareAvailabilityMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.ImagingOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.LaboratoryOrderMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestsMapper
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.payment.PaymentRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.data.sorters.ConsultationSorter
import com.mitavik.ad.s1.data.sorters.SymptomsSorter
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val specialistPaymentModule = module {
    // Definitions declared here can only be resolved through a PaymentWebView scope; asking the
    // root Koin context for them makes Koin throw instead.
    scope<PaymentWebView> {
        // Each untyped get() takes its type from the matching PaymentRepositoryImpl constructor
        // parameter, and a missing binding fails only when this instance is first created, not at
        // compile time.
        scoped<PaymentRepository> {
            PaymentRepositoryImpl(
                get(),
                get(),
                get()
            )
        }
        scoped<PaymentInteractor> {
            PaymentInteractorImpl(
                get()
            )
        }
        // Both PatientAnswerMapper lookups share one type, so only the named qualifiers
        // "PatientAnsewerOther" and "PatientAnsewerSymptom" tell them apart; swapping them still
        // compiles but passes the wrong mapper to each parameter.
        scoped<SymptomsRepository> {
            SymptomsRepositoryImpl(
                get<SymptomsSorter>(),
                get<SymptomDataSource>(),
                get<SymptomCategoryMapper>(),
                get<AndroidResDataSource<String>>(),
                get<AppointmentDataSource>(),
                get<PatientAnswerMapper>(named("PatientAnsewerOther")),
                get<PatientAnswerMapper>(named("PatientAnsewerSymptom"))
            )
        }
        // The first nine arguments are inferred from constructor parameter types, and the last
        // eight name their types explicitly; argument order must follow the constructor.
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
        scoped<AppointmentInteractor> {
            AppointmentInteractorImpl(
                get(),
                get()
            )
        }
        // The view model is built from this scope, so its resolved dependencies are the scoped
        // instances of the same PaymentWebView scope.
        viewModel {
             PayViewModel(
                androidApplication(),
                 get(),
                 get(),
                 get()
            )
        }
    }
}
