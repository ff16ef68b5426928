/*
 * Registers, as a Koin module, the objects the payment screen needs, inside a scope bound to
 * StigmatizedPaymentWebView. Repositories are built from data sources, mappers and sorters fetched
 * with get(). Interactors wrap those repositories, and StigmatizedPayViewModel receives both
 * interactors plus the application and a coroutine context provider. Within one scope instance
 * each scoped definition is created once and shared, so both interactors reuse the same repository
 * objects. Koin resolves definitions lazily on request, so their order here does not matter.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.payment.PaymentRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val stigmatizedPaymentModule = module {
    // Scoped dependencies for payment-related components
    scope<StigmatizedPaymentWebView> {
        // Payment repository
        scoped<PaymentRepository> {
            // Nothing in this scope defines the data source or mappers, so get() falls back to
            // definitions outside the scope; if one is missing, the failure shows only when this
            // repository is first requested.
            PaymentRepositoryImpl(
                appointmentDataSource = get(),
                paymentStatusMapper = get(),
                paymentCallBackMapper = get()
            )
        }

        // Payment interactor
        scoped<PaymentInteractor> {
            PaymentInteractorImpl(
                paymentRepository = get()
            )
        }

        scoped<SymptomsRepository> {
            // The two answer mappers are looked up by string qualifier, so these strings must
            // match the qualifiers on their definitions character for character.
            SymptomsRepositoryImpl(
                symptomsSorter = get(),
                symptomDataSource = get(),
                symptomCategoryMapper = get(),
                androidResDataSource = get(),
                appointmentDataSource = get(),
                patientAnswerOtherMapper = get(qualifier("PatientAnsewerOther")),
                patientAnswerSymptomMapper = get(qualifier("PatientAnsewerSymptom"))
            )
        }
        scoped<AppointmentRepository> {
            AppointmentRepositoryImpl(
                appointmentDataSource = get(),
                consultationInfoMapper = get(),
                paymentMethodInfoMapper = get(),
                paymentInstrumentMapper = get(),
                paymentCallBackMapper = get(),
                paymentStatusMapper = get(),
                consultationMapper = get(),
                checkoutOrderMapper = get(),
                appointmentResponseMapper = get(),
                userDataSource = get(),
                preferencesDataSource = get(),
                laboratoryOrderMapper = get(),
                imagingOrderMapper = get(),
                recentBookingMapper = get(),
                stigmatizedRequestsMapper = get(),
                consultationSorter = get(),
                urgentCareAvailabilityMapper = get()
            )
        }

        scoped<AppointmentInteractor> {
            // AppointmentInteractorImpl needs both repositories, which is why SymptomsRepository
            // is registered here even though the view model never asks for it directly.
            AppointmentInteractorImpl(
                appointmentRepository = get(),
                symptomsRepository = get()
            )
        }

        // View Model
        viewModel {
            // Because it is declared inside the scope block, get() here resolves the scoped
            // interactors of the current StigmatizedPaymentWebView scope.
            StigmatizedPayViewModel(
                application = androidApplication(),
                paymentInteractor = get(),
                appointmentInteractor = get(),
                coroutineContextProvider = get()
            )
        }
    }
}
