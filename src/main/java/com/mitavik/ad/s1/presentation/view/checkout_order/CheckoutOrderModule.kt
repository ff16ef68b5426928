/*
 * Registers Koin definitions that wire the checkout screens to their data and domain layers, one
 * scope per fragment type. Inside each scope, the repository and interactor are scoped singletons,
 * and the view model is built from whatever that scope can resolve. A repository created for one
 * fragment is never reused by another, because each scope declares its own instances.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.checkout_order.CheckoutOrderRepository
import com.mitavik.ad.s1.data.repository.checkout_order.CheckoutOrderRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.checkout_order.CheckoutOrderInteractor
import com.mitavik.ad.s1.domain.interactors.checkout_order.CheckoutOrderInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.presentation.view.order.OrderSummaryFragment
import com.mitavik.ad.s1.presentation.view.order.OrderSummaryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

val checkoutOrderModule = module {

    // Instances declared here live only as long as a scope tied to CheckoutOrderFragment, and are
    // dropped when that scope closes.
    scope(TypeQualifier(CheckoutOrderFragment::class)) {
        // Koin fills each get() by the requested type, so the four constructor arguments must each
        // have a matching definition that this scope can reach.
        scoped<CheckoutOrderRepository> {
            CheckoutOrderRepositoryImpl(get(), get(), get(), get())
        }
        scoped<CheckoutOrderInteractor> {
            CheckoutOrderInteractorImpl(get())
        }
        // Declaring the view model inside the scope lets its get() calls pick up the scoped
        // interactor above.
        viewModel {
            CheckoutOrderViewModel(get(), get())
        }
    }

    scope(TypeQualifier(OrderSummaryFragment::class)) {
        // This repeats the checkout definitions for OrderSummaryFragment, so the summary screen
        // gets its own repository and interactor.
        scoped<CheckoutOrderRepository> {
            CheckoutOrderRepositoryImpl(get(), get(), get(), get())
        }
        scoped<CheckoutOrderInteractor> {
            CheckoutOrderInteractorImpl(get())
        }
        viewModel {
            OrderSummaryViewModel(get(), get())
        }
    }

    scope(TypeQualifier(OrderConfirmationFragment::class)) {
        // This scope declares no repository, so the view model's dependency must resolve from
        // definitions outside it.
        viewModel {
            OrderConfirmationViewModel(get())
        }
    }

    scope(TypeQualifier(CardDetailFragment::class)) {
        scoped<CheckoutOrderRepository> {
            CheckoutOrderRepositoryImpl(get(), get(), get(), get())
        }
        scoped<CheckoutOrderInteractor> {
            CheckoutOrderInteractorImpl(get())
        }
        viewModel {
            CardDetailViewModel(get(), get(), get())
        }
    }

    scope(TypeQualifier(PaymentMethodsFragment::class)) {
        scoped<SymptomsRepository> {
            // The two named qualifiers pick specific definitions where several share one type.
            SymptomsRepositoryImpl(get(), get(), get(), get(), get(), get(qualifier("PatientAnsewerOther")), get(qualifier("PatientAnsewerSymptom")))
        }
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
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        scoped<AppointmentInteractor> {
            AppointmentInteractorImpl(get(), get())
        }
        viewModel {
            // androidApplication() passes the Application instance registered when Koin started.
            PaymentMethodsViewModel(get(), get(), get(), androidApplication())
        }
    }
}
