/*
 * Wires the dependency graphs for two summary screens with Koin, giving each fragment type its own
 * scope. Each scope holds country, appointment, symptom and payment repositories, the interactors
 * that wrap them, and a view model built from those interactors. Resolution runs from the view
 * model down: the view model pulls interactors, which pull repositories, which pull data sources,
 * mappers and sorters. Koin looks up types the scope does not declare through the scope's link to
 * the root scope. The two scope blocks build the same graph and differ only in the view model
 * class, so a constructor change to a shared implementation must be made in both.
 */
package com.mitavik.ad.s1.presentation.view.summary

import android.app.Application
import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.countries.CountryPublicDataSource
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
import com.mitavik.ad.s1.data.mappers.country.CountryMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.ImagingOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.LaboratoryOrderMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestsMapper
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.data.repository.payment.PaymentRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.data.sorters.ConsultationSorter
import com.mitavik.ad.s1.data.sorters.CountriesSorter
import com.mitavik.ad.s1.data.sorters.SymptomsSorter
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.country.CountryRepository
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragment
import com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryViewModel
import com.mitavik.ad.s1.presentation.view.summary.urgent.FragmentUrgentSummary
import com.mitavik.ad.s1.presentation.view.summary.urgent.UrgentSummaryViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * Loading the module only registers these lambdas; nothing is built until a scope for one of the
 * two fragment classes is opened and a definition is requested from it.
 */
val summaryModule = module {


    // TypeQualifier keyed on the fragment class makes these definitions reachable only from a
    // scope created for SummaryFragment. A scoped instance lives as long as that scope and is
    // dropped when it closes, so the next scope for the fragment builds fresh repositories.
    scope(TypeQualifier(SummaryFragment::class)) {
        // scoped gives one CountryRepositoryImpl per scope instance, registered only under the
        // CountryRepository interface, so a request for the concrete CountryRepositoryImpl type
        // would not match this definition.
        scoped<CountryRepository> {
            val countryPublicDataSource: CountryPublicDataSource = get()
            val countriesSorter: CountriesSorter = get()
            val countryMapper: CountryMapper = get()
            val preferencesDataSource: PreferencesDataSource = get()
            CountryRepositoryImpl(
                countryPublicDataSource,
                countriesSorter,
                countryMapper,
                preferencesDataSource
            )
        }

        // Declaration order inside the block does not matter, because get() runs when this lambda
        // runs, not when it is declared; an interactor can depend on a definition written above or
        // below it.
        scoped<CountryInteractor> {
            val countryRepository: CountryRepository = get()
            CountryInteractorImpl(countryRepository)
        }

        // The seventeen dependencies are passed positionally, so their order must match
        // AppointmentRepositoryImpl's constructor parameters; the local variable names play no
        // part in matching.
        scoped<AppointmentRepository> {
            val appointmentDataSource: AppointmentDataSource = get()
            val consultationInfoMapper: ConsultationInfoMapper = get()
            val paymentMethodInfoMapper: PaymentMethodInfoMapper = get()
            val paymentInstrumentMapper: PaymentInstrumentMapper = get()
            val paymentCallBackMapper: PaymentCallBackMapper = get()
            val paymentStatusMapper: PaymentStatusMapper = get()
            val consultationMapper: ConsultationMapper = get()
            val checkoutOrderMapper: CheckoutOrderMapper = get()
            val appointmentResponseMapper: AppointmentResponseMapper = get()
            val authUserDataSource: AuthUserDataSource = get()
            val preferencesDataSource: PreferencesDataSource = get()
            val laboratoryOrderMapper: LaboratoryOrderMapper = get()
            val imagingOrderMapper: ImagingOrderMapper = get()
            val recentBookingMapper: RecentBookingMapper = get()
            val stigmatizedRequestsMapper: StigmatizedRequestsMapper = get()
            val consultationSorter: ConsultationSorter = get()
            val urgentCareAvailabilityMapper: UrgentCareAvailabilityMapper = get()
            AppointmentRepositoryImpl(
                appointmentDataSource,
                consultationInfoMapper,
                paymentMethodInfoMapper,
                paymentInstrumentMapper,
                paymentCallBackMapper,
                paymentStatusMapper,
                consultationMapper,
                checkoutOrderMapper,
                appointmentResponseMapper,
                authUserDataSource,
                preferencesDataSource,
                laboratoryOrderMapper,
                imagingOrderMapper,
                recentBookingMapper,
                stigmatizedRequestsMapper,
                consultationSorter,
                urgentCareAvailabilityMapper
            )
        }
        // Both repositories come from this same scope, so this interactor shares their instances
        // with every other definition in the scope that asks for them, such as the
        // SymptomsRepository built below.
        scoped<AppointmentInteractor> {
            val appointmentRepository: AppointmentRepository = get()
            val symptomsRepository: SymptomsRepository = get()
            AppointmentInteractorImpl(appointmentRepository, symptomsRepository)
        }

        scoped<SymptomsRepository> {
            val symptomsSorter: SymptomsSorter = get()
            val symptomDataSource: SymptomDataSource = get()
            val symptomCategoryMapper: SymptomCategoryMapper = get()
            // Koin keys definitions by class, not by generic arguments, so the String type
            // argument does not choose between AndroidResDataSource registrations; whichever one
            // is registered for that class is returned.
            val androidResDataSource: AndroidResDataSource<String> = get()
            val appointmentDataSource: AppointmentDataSource = get()
            // Two PatientAnswerMapper definitions exist side by side, told apart only by these
            // string qualifiers. Each string must match its registration character for character,
            // or get() throws when this repository is first created.
            val patientAnswerOtherMapper: PatientAnswerMapper =
                get(qualifier("PatientAnsewerOther"))
            val patientAnsewerSymptomMapper: PatientAnswerMapper =
                get(qualifier("PatientAnsewerSymptom"))
            // The two mappers share one type, so the compiler cannot catch them being swapped: the
            // "Other" mapper must stay sixth in this call and the "Symptom" mapper seventh.
            SymptomsRepositoryImpl(
                symptomsSorter,
                symptomDataSource,
                symptomCategoryMapper,
                androidResDataSource,
                appointmentDataSource,
                patientAnswerOtherMapper,
                patientAnsewerSymptomMapper
            )

        }

        // Declared ahead of the PaymentRepository it needs, which works because resolution is
        // lazy.
        scoped<PaymentInteractor> {
            val paymentRepository: PaymentRepository = get()
            PaymentInteractorImpl(paymentRepository)
        }
        // The appointment repository also requests AppointmentDataSource, PaymentStatusMapper and
        // PaymentCallBackMapper. Whether both repositories get the same instances depends on how
        // those types are registered outside this scope.
        scoped<PaymentRepository> {
            val appointmentDataSource: AppointmentDataSource = get()
            val paymentStatusMapper: PaymentStatusMapper = get()
            val paymentCallBackMapper: PaymentCallBackMapper = get()
            PaymentRepositoryImpl(
                appointmentDataSource,
                paymentStatusMapper,
                paymentCallBackMapper
            )
        }

        // viewModel registers a factory-style definition, so each resolution creates a new
        // SummaryViewModel. Keeping one instance across configuration changes depends on the
        // androidx ViewModelStore of the owner that requests it.
        viewModel {
            val paymentInteractor: PaymentInteractor = get()
            val appointmentInteractor: AppointmentInteractor = get()
            val countryInteractor: CountryInteractor = get()
            val userInteractor: UserInteractor = get()
            val coroutineContextProvider: CoroutineContextProvider = get()
            // androidApplication() returns the Application handed to Koin through androidContext
            // at startup; if Koin was started without it, this throws when the view model is
            // created.
            val application: Application = androidApplication()
            SummaryViewModel(
                paymentInteractor,
                appointmentInteractor,
                countryInteractor,
                userInteractor,
                coroutineContextProvider,
                application
            )
        }
    }
    // The same graph is built again under FragmentUrgentSummary's scope, and none of its instances
    // are shared with the SummaryFragment scope, even while both scopes are open.
    scope(TypeQualifier(FragmentUrgentSummary::class)) {
        scoped<CountryRepository> {
            val countryPublicDataSource: CountryPublicDataSource = get()
            val countriesSorter: CountriesSorter = get()
            val countryMapper: CountryMapper = get()
            val preferencesDataSource: PreferencesDataSource = get()
            CountryRepositoryImpl(
                countryPublicDataSource,
                countriesSorter,
                countryMapper,
                preferencesDataSource
            )
        }

        scoped<CountryInteractor> {
            val countryRepository: CountryRepository = get()
            CountryInteractorImpl(countryRepository)
        }

        // This construction mirrors the one in the SummaryFragment scope; any change to
        // AppointmentRepositoryImpl's parameters has to be applied in both places.
        scoped<AppointmentRepository> {
            val appointmentDataSource: AppointmentDataSource = get()
            val consultationInfoMapper: ConsultationInfoMapper = get()
            val paymentMethodInfoMapper: PaymentMethodInfoMapper = get()
            val paymentInstrumentMapper: PaymentInstrumentMapper = get()
            val paymentCallBackMapper: PaymentCallBackMapper = get()
            val paymentStatusMapper: PaymentStatusMapper = get()
            val consultationMapper: ConsultationMapper = get()
            val checkoutOrderMapper: CheckoutOrderMapper = get()
            val appointmentResponseMapper: AppointmentResponseMapper = get()
            val authUserDataSource: AuthUserDataSource = get()
            val preferencesDataSource: PreferencesDataSource = get()
            val laboratoryOrderMapper: LaboratoryOrderMapper = get()
            val imagingOrderMapper: ImagingOrderMapper = get()
            val recentBookingMapper: RecentBookingMapper = get()
            val stigmatizedRequestsMapper: StigmatizedRequestsMapper = get()
            val consultationSorter: ConsultationSorter = get()
            val urgentCareAvailabilityMapper: UrgentCareAvailabilityMapper = get()
            AppointmentRepositoryImpl(
                appointmentDataSource,
                consultationInfoMapper,
                paymentMethodInfoMapper,
                paymentInstrumentMapper,
                paymentCallBackMapper,
                paymentStatusMapper,
                consultationMapper,
                checkoutOrderMapper,
                appointmentResponseMapper,
                authUserDataSource,
                preferencesDataSource,
                laboratoryOrderMapper,
                imagingOrderMapper,
                recentBookingMapper,
                stigmatizedRequestsMapper,
                consultationSorter,
                urgentCareAvailabilityMapper
            )
        }
        scoped<AppointmentInteractor> {
            val appointmentRepository: AppointmentRepository = get()
            val symptomsRepository: SymptomsRepository = get()
            AppointmentInteractorImpl(appointmentRepository, symptomsRepository)
        }

        scoped<SymptomsRepository> {
            val symptomsSorter: SymptomsSorter = get()
            val symptomDataSource: SymptomDataSource = get()
            val symptomCategoryMapper: SymptomCategoryMapper = get()
            val androidResDataSource: AndroidResDataSource<String> = get()
            val appointmentDataSource: AppointmentDataSource = get()
            // These are the same qualifier strings as in the other scope. The local here is named
            // patientAnswerSymptomMapper, but only its position in the call below decides which
            // parameter it fills.
            val patientAnswerOtherMapper: PatientAnswerMapper =
                get(qualifier("PatientAnsewerOther"))
            val patientAnswerSymptomMapper: PatientAnswerMapper =
                get(qualifier("PatientAnsewerSymptom"))
            SymptomsRepositoryImpl(
                symptomsSorter,
                symptomDataSource,
                symptomCategoryMapper,
                androidResDataSource,
                appointmentDataSource,
                patientAnswerOtherMapper,
                patientAnswerSymptomMapper
            )

        }

        scoped<PaymentInteractor> {
            val paymentRepository: PaymentRepository = get()
            PaymentInteractorImpl(paymentRepository)
        }
        scoped<PaymentRepository> {
            val appointmentDataSource: AppointmentDataSource = get()
            val paymentStatusMapper: PaymentStatusMapper = get()
            val paymentCallBackMapper: PaymentCallBackMapper = get()
            PaymentRepositoryImpl(
                appointmentDataSource,
                paymentStatusMapper,
                paymentCallBackMapper
            )
        }

        // This is the only difference from the other scope: the block builds
        // UrgentSummaryViewModel from the same six dependencies in the same order.
        viewModel {
            val paymentInteractor: PaymentInteractor = get()
            val appointmentInteractor: AppointmentInteractor = get()
            val countryInteractor: CountryInteractor = get()
            val userInteractor: UserInteractor = get()
            val coroutineContextProvider: CoroutineContextProvider = get()
            val application: Application = androidApplication()
            UrgentSummaryViewModel(
                paymentInteractor,
                appointmentInteractor,
                countryInteractor,
                userInteractor,
                coroutineContextProvider,
                application
            )
        }
    }
}
