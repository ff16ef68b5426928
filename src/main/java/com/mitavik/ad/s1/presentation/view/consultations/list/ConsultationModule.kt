/*
 * Koin dependency wiring for the consultations list screen. Within a scope tied to
 * ConsultationsFragment, it builds the share-info, symptoms and appointment repositories, the
 * interactors that wrap them, and the ConsultationViewModel that takes those interactors. Data
 * sources, mappers, sorters and the two named values are obtained through get() from definitions
 * outside this module, so each one must be registered in a loaded module, or resolution fails at
 * runtime.
 */
package com.mitavik.ad.s1.presentation.view.consultations.list

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.datasources.share.ShareConsultationInfoDataSource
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
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.share.ShareConsultationInfoRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.data.sorters.ConsultationSorter
import com.mitavik.ad.s1.data.sorters.SymptomsSorter
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractor
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractorImpl
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.share.ShareConsultationInfoRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.presentation.notify.fcm.NotificationHandler
import com.mitavik.ad.s1.util.CoroutineContextProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Nothing declared here is available until this module is loaded into the Koin application.
 */
val consultationModule = module {

    // Scoped definitions give one instance per open ConsultationsFragment scope, shared by
    // everything resolved from that scope, and a new scope builds fresh instances.
    scope<ConsultationsFragment> {
        // This needs the repository defined just below; Koin builds definitions when first
        // requested, so declaration order inside the scope does not matter.
        scoped<ShareConsultationInfoInteractor> {
            ShareConsultationInfoInteractorImpl(
                get<ShareConsultationInfoRepository>()
            )
        }

        scoped<ShareConsultationInfoRepository> {
            ShareConsultationInfoRepositoryImpl(
                get<ShareConsultationInfoDataSource>(),
                get<PreferencesDataSource>(),
                get<NotificationHandler>()
            )
        }

        // The two named lookups must match the qualifier strings used where those values are
        // defined, character for character, or Koin cannot find them.
        scoped<SymptomsRepository> {
            SymptomsRepositoryImpl(
                get<SymptomsSorter>(),
                get<SymptomDataSource>(),
                get<SymptomCategoryMapper>(),
                get<AndroidResDataSource<String>>(),
                get<AppointmentDataSource>(),
                get(named("PatientAnsewerOther")),
                get(named("PatientAnsewerSymptom"))
            )
        }

        scoped<AppointmentRepository> {
            // Arguments are positional, so their order must follow the AppointmentRepositoryImpl
            // constructor; with many mapper types, a swap between parameters of the same type
            // would not be caught by the compiler.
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
                get<UrgentCareAvailabilityMapper>()
            )
        }

        // Both repositories come from this scope, so the interactor shares the same instances that
        // other scoped objects receive.
        scoped<AppointmentInteractor> {
            AppointmentInteractorImpl(
                get<AppointmentRepository>(),
                get<SymptomsRepository>(),
            )
        }

        // The appointment and share interactors come from this fragment scope, while
        // UserInteractor and CoroutineContextProvider must be resolvable from outside it.
        viewModel {
            ConsultationViewModel(
                get<CoroutineContextProvider>(),
                get<UserInteractor>(),
                get<AppointmentInteractor>(),
                get<ShareConsultationInfoInteractor>()
            )
        }

    }
}
