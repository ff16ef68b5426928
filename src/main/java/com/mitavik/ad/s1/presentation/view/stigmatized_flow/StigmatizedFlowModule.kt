package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractor
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.StigmatizedFlowInteractor
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.country.CountryRepository
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import com.mitavik.ad.s1.domain.repository.prescription.PrescriptionRepository
import com.mitavik.ad.s1.domain.repository.stigmatized_flow.StigmatizedFlowRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing.StigmatizedLandingFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing.StigmatizedLandingViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment.StigmatizedRequestSummaryFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment.StigmatizedSummaryViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.PaymentWebView
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.PrescriptionPaymentFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.refillmedication.RefillQuestionnaireFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.PaymentMethodViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.StigmatizedRequestsFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.StigmatizedRequestsViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details.StigmatizedRequestDetailsFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details.StigmatizedRequestDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each fragment type has its own scope. Scoped instances live and die with that fragment's scope,
 * so fragments never share a repository instance even where the same type is declared in several
 * scopes.
 */
val stigmatizedFlowModule = module {

    // Definitions are resolved lazily on first get(), so an interactor may be declared above the
    // repository it asks for. Order inside a scope does not matter.
    scope<StigmatizedLandingFragment> {
        scoped {
            StigmatizedFlowInteractor(
                stigmatizedFlowRepository = get()
            )
        }
        scoped {
            // The data source factory is built inline rather than looked up, so it belongs only to
            // this repository. Context and stigmatizedSymptomsInteractor are not declared in this
            // scope, so they must come from a module loaded at the root, or this definition fails
            // when first requested.
            StigmatizedFlowRepository(
                stigmatizedFlowDataSourceFactory = StigmatizedFlowDataSourceFactory(
                    context = get(),
                    stigmatizedSymptomsInteractor = get()
                )
            )
        }
        scoped { SymptomsRepository(symptomDataSourceFactory = SymptomDataSourceFactory(context = get())) }
        scoped {
            AppointmentInteractor(
                appointmentRepository = get()
            )
        }
        scoped {
            AppointmentRepository(
                appointmentDataSourceFactory = AppointmentDataSourceFactory(
                    context = get()
                )
            )
        }

        // The ViewModel receives these scoped instances when it is created and keeps those
        // references for its own lifetime.
        viewModel {
            StigmatizedLandingViewModel(
                stigmatizedFlowInteractor = get(),
                symptomsRepository = get(),
                appointmentInteractor = get(),
                appointmentRepository = get()
            )
        }
    }
    // This scope declares its own copies rather than reusing the landing scope's. A dependency
    // added to a ViewModel here must also be declared in this scope or at the root, otherwise
    // get() fails when the ViewModel is created.
    scope<StigmatizedRequestsFragment> {
        scoped { SymptomsRepository(symptomDataSourceFactory = SymptomDataSourceFactory(context = get())) }
        scoped { AppointmentInteractor(appointmentRepository = get()) }
        scoped { AppointmentRepository(appointmentDataSourceFactory = AppointmentDataSourceFactory(context = get())) }

        viewModel {
            StigmatizedRequestsViewModel(
                symptomsRepository = get(),
                appointmentInteractor = get(),
                appointmentRepository = get()
            )
        }
    }
    scope<StigmatizedRequestDetailsFragment> {
        scoped { SymptomsRepository(symptomDataSourceFactory = SymptomDataSourceFactory(context = get())) }
        scoped { AppointmentRepository(appointmentDataSourceFactory = AppointmentDataSourceFactory(context = get())) }
        scoped {
            AppointmentInteractor(
                appointmentRepository = get()
            )
        }
        scoped {
            PrescriptionInteractor(
                prescriptionFlowRepository = get()
            )
        }
        scoped {
            PrescriptionRepository(
                prescriptionDataSourceFactory = PrescriptionDataSourceFactory(
                    context = get()
                )
            )
        }

        viewModel {
            StigmatizedRequestDetailsViewModel(
                symptomsRepository = get(),
                appointmentRepository = get(),
                appointmentInteractor = get(),
                prescriptionInteractor = get(),
                prescriptionRepository = get()
            )
        }
    }
    scope<PrescriptionPaymentFragment> {
        scoped { SymptomsRepository(symptomDataSourceFactory = SymptomDataSourceFactory(context = get())) }
        scoped { AppointmentRepository(appointmentDataSourceFactory = AppointmentDataSourceFactory(context = get())) }
        scoped { AppointmentInteractor(appointmentRepository = get()) }

        viewModel {
            PaymentMethodViewModel(
                appointmentInteractor = get(),
                appRepository = get(),
                appInteractor = get()
            )
        }
    }
    // PaymentRepository's networkUtil and sharedPref, and the context for PaymentInteractor and
    // appContext, are not declared here. They resolve from outside this scope.
    scope<StigmatizedRequestSummaryFragment> {
        scoped { CountryRepository(countryDataSource = CountryDataSource(context = get())) }
        scoped { CountryInteractor(countryRepository = get()) }
        scoped { AppointmentRepository(appointmentDataSourceFactory = AppointmentDataSourceFactory(context = get())) }
        scoped { AppointmentInteractor(appointmentRepository = get()) }
        scoped { SymptomsRepository(symptomDataSourceFactory = SymptomDataSourceFactory(context = get())) }
        scoped { PaymentInteractor(context = get(), paymentRepository = get()) }
        scoped { PaymentRepository(paymentDataSourceFactory = PaymentDataSourceFactory(networkUtil = get(), sharedPref = get())) }
        scoped { PrescriptionInteractor(prescriptionFlowRepository = get()) }
        scoped { PrescriptionRepository(prescriptionDataSourceFactory = PrescriptionDataSourceFactory(context = get())) }

        viewModel {
            StigmatizedSummaryViewModel(
                appContext = get(),
                countryInteractor = get(),
                appointmentRepository = get(),
                symptomsRepository = get(),
                paymentInteractor = get(),
                appointmentInteractor = get(),
                prescriptionInteractor = get(),
                prescriptionRepository = get(),
            )
        }
    }

    // named<T>() gives the same type qualifier that scope<T> uses. With nothing declared in these
    // scopes, only root definitions resolve inside them.
    scope(named<RefillQuestionnaireFragment>()) {
    }
    scope(named<PaymentWebView>()) {
    }

}
