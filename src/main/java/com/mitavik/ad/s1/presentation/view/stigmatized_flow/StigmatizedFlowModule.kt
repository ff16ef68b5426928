/*
 * Koin module that supplies the stigmatized flow screens with their repositories, interactors and
 * view models. Each screen gets its own scope, keyed by its fragment or view type. Scoped objects
 * live only as long as that scope, so screens that declare the same definition each build their
 * own instance and never share it. Each view model is resolved from its screen's scope, so it can
 * receive that screen's scoped dependencies.
 */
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
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.PayViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.PaymentWebView
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.PrescriptionPaymentFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.refillmedication.RefillQuestionnaireFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.PaymentMethodViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.StigmatizedRequestsFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.StigmatizedRequestsViewModel
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details.StigmatizedRequestDetailsFragment
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details.StigmatizedRequestDetailsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Nothing here resolves until this module is loaded into Koin and a screen opens its scope.
 */
val stigmatizedFlowModule = module {

    scope<StigmatizedLandingFragment> {
        // Only this scope declares the flow interactor, so only the landing view model can get it
        // from a screen scope.
        scoped(definition = StigmatizedFlowInteractorDefinition)
        // The data source, the mappers and the context are not declared in this scope, so they
        // must come from a module loaded at the root, or this definition fails when first
        // requested.
        scoped(definition = StigmatizedFlowRepositoryDefinition)
        // The order of these definitions does not matter, because Koin builds each one lazily when
        // it is first requested.
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)
        scoped(definition = AppointmentRepositoryDefinition)

        // Declaring the view model inside the scope lets its get() calls reach the scoped
        // definitions above.
        viewModel(definition = StigmatizedLandingViewModelDefinition)
    }
    // The flow interactor and repository are not declared in this scope, so a request for them
    // from here resolves only if a root module provides them.
    scope<StigmatizedRequestsFragment> {
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)
        scoped(definition = AppointmentRepositoryDefinition)

        viewModel(definition = StigmatizedRequestsViewModelDefinition)
    }
    scope<StigmatizedRequestDetailsFragment> {
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = AppointmentRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)
        // This scope adds the prescription definitions, which the requests scope does not declare.
        scoped(definition = PrescriptionInteractorDefinition)
        scoped(definition = PrescriptionRepositoryDefinition)

        viewModel(definition = StigmatizedRequestDetailsViewModelDefinition)
    }
    scope<PrescriptionPaymentFragment> {
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = AppointmentRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)

        // The view model is named PaymentMethodViewModel, while the fragment scope it is declared
        // in is PrescriptionPaymentFragment.
        viewModel(definition = PaymentMethodViewModelDefinition)
    }
    // The data sources, mappers, preferences and the application are not declared here. They
    // resolve from outside this scope.
    scope<StigmatizedRequestSummaryFragment> {
        // This scope declares more definitions than any other here, combining the country, payment
        // and prescription definitions with the appointment and symptoms ones.
        scoped(definition = CountryRepositoryDefinition)
        scoped(definition = CountryInteractorDefinition)
        scoped(definition = AppointmentRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = PaymentInteractorDefinition)
        scoped(definition = PaymentRepositoryDefinition)
        scoped(definition = PrescriptionInteractorDefinition)
        scoped(definition = PrescriptionRepositoryDefinition)

        viewModel(definition = StigmatizedSummaryViewModelDefinition)
    }

    // named<T>() gives the same type qualifier that scope<T> uses.
    scope(named<RefillQuestionnaireFragment>()) {
        // This scope's contents come from StigmatizedFlowScope, which receives this scope's DSL.
        // Whatever it declares is bound to the refill questionnaire's scope.
        StigmatizedFlowScope(this)
    }
    scope(named<PaymentWebView>()) {
        scoped(definition = AppointmentRepositoryDefinition)
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)
        scoped(definition = PaymentInteractorDefinition)
        scoped(definition = PaymentRepositoryDefinition)

        // Each get() takes its type from the matching PayViewModel constructor parameter.
        // androidApplication() throws if Koin was started without an Android context.
        viewModel { PayViewModel(androidApplication(), get(), get(), get()) }
    }

}
