/*
 * Declares the urgent payment screen's dependencies in a Koin scope tied to UrgentPaymentWebView.
 * Each scoped definition makes one instance per scope, shared by everything resolved in that
 * scope. Each get() resolves a constructor parameter by its declared type. The viewModel
 * definition builds UrgentPaymentViewModel from these.
 */
package com.mitavik.ad.s1.presentation.view.pay.urgent

import com.mitavik.ad.s1.data.repository.payment.PaymentRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractorImpl
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import com.mitavik.ad.s1.presentation.view.doctors.AppointmentInteractorDefinition
import com.mitavik.ad.s1.presentation.view.doctors.AppointmentRepositoryDefinition
import com.mitavik.ad.s1.presentation.view.doctors.SymptomsRepositoryDefinition
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * UrgentPaymentWebView takes its view model from its own Koin scope, like PaymentWebView does in
 * specialistPaymentModule; the repositories and interactors live as long as that scope.
 */
val urgentPaymentModule = module {
    scope<UrgentPaymentWebView> {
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
        // Reuses the shared definitions from the doctors package; declared scoped here, so each
        // UrgentPaymentWebView scope gets its own instances.
        scoped(definition = SymptomsRepositoryDefinition)
        scoped(definition = AppointmentRepositoryDefinition)
        scoped(definition = AppointmentInteractorDefinition)
        viewModel {
            // androidApplication() supplies the Application from the Koin context, and the three
            // get() calls resolve the remaining parameters by type.
            UrgentPaymentViewModel(
                androidApplication(),
                get(),
                get(),
                get()
            )
        }
    }
}
