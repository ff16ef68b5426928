/*
 * Declares a Koin module that wires the questionary screen's objects inside a scope keyed to the
 * FragmentQuestionary type. Within one scope instance each definition is built once, on first
 * request, and then reused, so the view model, the interactor and both repositories share the same
 * repository objects. Resolution runs from the top down: QuestionaryViewModel pulls
 * AppointmentInteractor, which pulls AppointmentRepository and SymptomsRepository, which in turn
 * pull data sources, mappers and sorters. Types not defined in this scope, such as the mappers,
 * the data sources and SettingsInteractor, must be resolvable from definitions registered in other
 * modules, or get() throws when the scope first builds the object that needs them.
 */
package com.mitavik.ad.s1.presentation.view.questionary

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
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.util.CoroutineContextProvider

import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val questionaryModule = module {
    // Keying the scope by the fragment class means each scope opened for that type gets its own
    // set of instances, and closing the scope drops them.
    scope(TypeQualifier(FragmentQuestionary::class)) {
        scoped<SymptomsRepository> {
            val symptomSorter: SymptomsSorter = get()
            val symptomsDataSource: SymptomDataSource = get()
            val symptomsCategoryMapper: SymptomCategoryMapper = get()
            val resDataSource: AndroidResDataSource<String> = get()
            val appointmentDataSource: AppointmentDataSource = get()
            // Two PatientAnswerMapper bindings share one type and are told apart only by these
            // string qualifiers. The strings must match the registered names exactly. Swapping
            // them would still compile, but each mapper would land in the other's constructor
            // slot.
            val patientOther = get<PatientAnswerMapper>(qualifier("PatientAnsewerOther"))
            val patientSymptom = get<PatientAnswerMapper>(qualifier("PatientAnsewerSymptom"))

            // Arguments are positional, so their order must follow the SymptomsRepositoryImpl
            // constructor, with patientOther before patientSymptom.
            SymptomsRepositoryImpl(symptomSorter,
                symptomsDataSource,
                symptomsCategoryMapper,
                resDataSource,
                appointmentDataSource,
                patientOther,
                patientSymptom)
        }
        scoped<AppointmentRepository> {
            // Every dependency is fetched with an explicit type argument, so each get resolves
            // exactly the type named. The order still has to match the AppointmentRepositoryImpl
            // constructor parameter by parameter.
            AppointmentRepositoryImpl(get<AppointmentDataSource>(),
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
                get<UrgentCareAvailabilityMapper>()
            )
        }
        scoped<AppointmentInteractor> {
            // Both repositories resolve from this same scope, so the interactor works on the very
            // instances defined above rather than on new ones.
            AppointmentInteractorImpl(get<AppointmentRepository>(), get<SymptomsRepository>())
        }

        // With no binding type given, the view model is registered under its concrete class.
        // androidApplication() supplies the Application from Koin's Android context and throws if
        // Koin was started without one.
        scoped {
            QuestionaryViewModel(
                get<AppointmentInteractor>(),
                get<SettingsInteractor>(),
                get<UserInteractor>(),
                androidApplication(),
                get<CoroutineContextProvider>())
        }
    }
}
