/*
 * Registers the appointment and symptoms repositories inside one Koin scope, along with the
 * appointment interactor built on both and the refill questionnaire ViewModel. Each scoped
 * definition yields one instance per scope instance, created on first request, so the interactor
 * and any other consumer in the same scope share the same repository objects. Dependencies are
 * looked up lazily when an instance is first built, so declaration order here does not matter.
 * Every requested type must still be resolvable at that moment from this scope or the scopes it
 * links to.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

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
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.refillmedication.RefillQuestionnaireViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.ScopeDSL

/**
 * Koin DI scope for the stigmatized-condition journey.
 *
 * Scope-level dependencies:
 *  - [AppointmentRepository]
 *  - [SymptomsRepository]
 *  - [AppointmentInteractor]
 *
 * ViewModels:
 *  - [RefillQuestionnaireViewModel]
 */
internal object StigmatizedFlowScope : (ScopeDSL) -> Unit {
    /**
     * Called with the DSL of the scope being declared; run makes its scoped and viewModel builders
     * callable without a receiver prefix.
     */
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.run {

            // ── Scoped repositories ───────────────────────────────────────────────
            scoped<AppointmentRepository> {
                // The locals are fetched one per constructor argument and passed positionally, so
                // their order must follow the AppointmentRepositoryImpl constructor. A missing
                // definition for any of them makes the whole creation fail with a Koin resolution
                // error.
                val dataSource = get<AppointmentDataSource>()
                val consultationInfoMapper = get<ConsultationInfoMapper>()
                val paymentMethodInfoMapper = get<PaymentMethodInfoMapper>()
                val paymentInstrumentMapper = get<PaymentInstrumentMapper>()
                val paymentCallBackMapper = get<PaymentCallBackMapper>()
                val paymentStatusMapper = get<PaymentStatusMapper>()
                val consultationMapper = get<ConsultationMapper>()
                val checkoutOrderMapper = get<CheckoutOrderMapper>()
                val appointmentResponseMapper = get<AppointmentResponseMapper>()
                // Besides mappers, the repository also takes the authenticated-user and
                // preferences data sources, so those must be reachable from this scope too.
                val userDataSource = get<AuthUserDataSource>()
                val preferencesDataSource = get<PreferencesDataSource>()
                val laboratoryOrderMapper = get<LaboratoryOrderMapper>()
                val imagingOrderMapper = get<ImagingOrderMapper>()
                val recentBookingMapper = get<RecentBookingMapper>()
                val stigmatizedRequestsMapper = get<StigmatizedRequestsMapper>()
                val consultationSorter = get<ConsultationSorter>()
                val urgentCareAvailabilityMapper = get<UrgentCareAvailabilityMapper>()
                AppointmentRepositoryImpl(
                    dataSource, consultationInfoMapper, paymentMethodInfoMapper,
                    paymentInstrumentMapper, paymentCallBackMapper,
                    paymentStatusMapper, consultationMapper,
                    checkoutOrderMapper, appointmentResponseMapper,
                    userDataSource, preferencesDataSource, laboratoryOrderMapper,
                    imagingOrderMapper, recentBookingMapper, stigmatizedRequestsMapper,
                    consultationSorter, urgentCareAvailabilityMapper
                )
            }

            scoped<SymptomsRepository> {
                val symptomsSorter = get<SymptomsSorter>()
                val symptomDataSource = get<SymptomDataSource>()
                val symptomCategoryMapper = get<SymptomCategoryMapper>()
                val androidResDataSource = get<AndroidResDataSource<String>>()
                val appointmentDataSource = get<AppointmentDataSource>()
                // Two PatientAnswerMapper instances are told apart only by named qualifiers. These
                // names must match, character for character, the qualifiers the mappers were
                // declared with, or the lookup fails.
                val patientAnswerMapperOther = get<PatientAnswerMapper>(qualifier("PatientAnsewerOther"))
                val patientAnswerMapperSymptom = get<PatientAnswerMapper>(qualifier("PatientAnsewerSymptom"))
                // Both answer mappers have the same type, so swapping them in this argument list
                // would still compile; their positions here alone decide which mapper the
                // repository uses for each role.
                SymptomsRepositoryImpl(
                    symptomsSorter, symptomDataSource, symptomCategoryMapper,
                    androidResDataSource, appointmentDataSource,
                    patientAnswerMapperOther, patientAnswerMapperSymptom
                )
            }

            scoped<AppointmentInteractor> {
                // Resolves the two repositories declared above, so the interactor in a given scope
                // always works on that scope's single repository instances.
                AppointmentInteractorImpl(get<AppointmentRepository>(), get<SymptomsRepository>())
            }

            // ── ViewModels ────────────────────────────────────────────────────────
            viewModel {
                // Both constructor arguments are filled by get(), with their types inferred from
                // the parameter types, so each type needs an unqualified definition reachable from
                // this scope.
                RefillQuestionnaireViewModel(get(), get())
            }
        }
    }
}
