/*
 * Builds a Koin module that supplies the symptom questionnaire screen with two repositories, two
 * interactors and its view model, all declared inside the scope of SymptomQuestionnaireFragment.
 * Each scoped definition creates one instance per fragment scope, shared by everything resolved in
 * that scope and dropped when the scope closes. Every constructor argument comes from get(), which
 * Koin resolves by type when the object is first requested, so a missing definition only fails at
 * that moment, not when the module loads.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.repository.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireRepositoryImpl
import com.mitavik.ad.s1.data.repository.symptoms.SymptomsRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractorImpl
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireInteractor
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireInteractorImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import com.mitavik.ad.s1.domain.repository.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireRepository
import com.mitavik.ad.s1.domain.repository.symptoms.SymptomsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val symptomQuestionnaireModule = module {

    // Definitions in this block are visible only through a scope linked to
    // SymptomQuestionnaireFragment, so resolving them from another component fails.
    scope<SymptomQuestionnaireFragment> {
        scoped<SymptomQuestionnaireRepository> {
            SymptomQuestionnaireRepositoryImpl(get(), get())
        }

        scoped<SymptomQuestionnaireInteractor> {
            SymptomQuestionnaireInteractorImpl(get())
        }

        scoped<AppointmentRepository> {
            // Named arguments bind each get() to a parameter by name, so reordering the
            // constructor's parameters does not change the wiring.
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

        scoped<SymptomsRepository> {
            // The two mappers are resolved by their qualifier strings, which must match their
            // declared names character for character, or resolution throws at runtime.
            SymptomsRepositoryImpl(
                symptomsSorter = get(),
                symptomDataSource = get(),
                symptomCategoryMapper = get(),
                androidResDataSource = get(),
                appointmentDataSource = get(),
                patientAnswerOtherMapper = get(named("PatientAnsewerOther")),
                patientAnswerSymptomMapper = get(named("PatientAnsewerSymptom"))
            )
        }

        scoped<AppointmentInteractor> {
            AppointmentInteractorImpl(get(), get())
        }


        // Declared inside the scope so its get() calls can reach the scoped repositories and
        // interactors above.
        viewModel {
            SymptomQuestionnaireViewModel(get(), get(), userInteractor = get(), appointmentInteractor = get(), preferencesDataSource = get())
        }
    }
}
