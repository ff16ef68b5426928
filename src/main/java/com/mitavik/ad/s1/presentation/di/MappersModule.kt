/*
 * Registers the app's data-layer mappers in a Koin module, binding each mapper interface to a
 * recipe for building it. Three recipe forms appear. Some lines call a constructor directly,
 * sometimes pulling dependencies from the container with get() or the Android context with
 * androidContext(). Some pass a prebuilt definition value, whose declared type fixes the bound
 * interface. The rest call an XFactory(this, it) builder that receives the resolving scope and the
 * caller's parameters. Nothing is built when the module loads; a request looks up the entry by
 * type, plus a qualifier name for two entries.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.AppointmentResponseMapperImpl
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationInfoMapperImpl
import com.mitavik.ad.s1.data.mappers.doctor.DoctorMapperImpl
import com.mitavik.ad.s1.data.mappers.doctor.DoctorProfileMapperImpl
import com.mitavik.ad.s1.data.mappers.precautions.PrecautionMapperImpl
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyGroupMapperImpl
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.AnswerMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.QuestionMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.SymptomMapperImpl
import com.mitavik.ad.s1.data.mappers.user.ChildMapperImpl
import org.koin.android.ext.koin.androidContext
import com.mitavik.ad.s1.data.mappers.address.AddressListMapper
import com.mitavik.ad.s1.data.mappers.address.AddressMapper
import com.mitavik.ad.s1.data.mappers.address.DeliveryTimeSlotMapper
import com.mitavik.ad.s1.data.mappers.address.DeliveryTimeSlotsMapper
import com.mitavik.ad.s1.data.mappers.appointment.AppointmentResponseMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentInstrumentMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentMethodInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapper
import com.mitavik.ad.s1.data.mappers.appointment.RecentBookingMapper
import com.mitavik.ad.s1.data.mappers.appointment.UrgentCareAvailabilityMapper
import com.mitavik.ad.s1.data.mappers.apprating.AppRatingMapper
import com.mitavik.ad.s1.data.mappers.banner.BannerListMapper
import com.mitavik.ad.s1.data.mappers.banner.BannerMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderListMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.StatusOrderMapper
import com.mitavik.ad.s1.data.mappers.country.CountryMapper
import com.mitavik.ad.s1.data.mappers.doctor.DoctorListMapper
import com.mitavik.ad.s1.data.mappers.doctor.DoctorMapper
import com.mitavik.ad.s1.data.mappers.doctor.DoctorProfileMapper
import com.mitavik.ad.s1.data.mappers.doctor.SpecialtyDoctorListMapper
import com.mitavik.ad.s1.data.mappers.fit.SleepDataDtoMapper
import com.mitavik.ad.s1.data.mappers.fit.StepDataDtoMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.ImagingOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.LaboratoryOrderMapper
import com.mitavik.ad.s1.data.mappers.precautions.PrecautionListMapper
import com.mitavik.ad.s1.data.mappers.precautions.PrecautionMapper
import com.mitavik.ad.s1.data.mappers.prescription.PrescriptionMapper
import com.mitavik.ad.s1.data.mappers.settings.SettingsMapper
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyGroupListMapper
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyGroupMapper
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowBannerMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowBannersMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedFlowsMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestsMapper
import com.mitavik.ad.s1.data.mappers.symptom.AnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.QuestionMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomMapper
import com.mitavik.ad.s1.data.mappers.treatment.TreatmentMapper
import com.mitavik.ad.s1.data.mappers.user.ChildMapper
import com.mitavik.ad.s1.data.mappers.user.UserDtoMapper
import com.mitavik.ad.s1.data.mappers.user.UserMapper

import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * Every mapper is a factory, so each injection gets a fresh instance and nothing is shared between
 * callers. Mapper state must therefore not be relied on across injections. Each interface is bound
 * to its implementation, directly or through its definition in this package.
 */
val mappersModule = module {
    // A plain constructor call with no dependencies, so building a fresh
    // AppointmentResponseMapperImpl on each request costs only the constructor itself.
    factory<AppointmentResponseMapper> { AppointmentResponseMapperImpl() }
    // Koin resolves each get() from the constructor parameter's type when this mapper is
    // requested. If either dependency has no definition in a loaded module, injection fails at
    // that moment rather than at startup.
    factory<ConsultationInfoMapper> { ConsultationInfoMapperImpl(get(), get()) }
    // The bound type is inferred from the declared type of paymentMethodInfoMapperDefinition.
    // Changing that value's type changes which interface this line serves without any edit here.
    factory(definition = paymentMethodInfoMapperDefinition)
    // Inside a factory lambda, this is the resolving Koin Scope and it holds the parameters passed
    // at the injection site. PaymentInstrumentMapperFactory can therefore resolve further
    // dependencies and read caller arguments. Every XFactory(this, it) line below follows the same
    // pattern.
    factory<PaymentInstrumentMapper> { PaymentInstrumentMapperFactory(this, it) }
    factory<ConsultationMapper> { ConsultationMapperFactory(this, it) }
    factory<PaymentCallBackMapper> { PaymentCallBackMapperFactory(this, it) }
    factory<PaymentStatusMapper> { PaymentStatusMapperFactory(this, it) }
    factory<BannerMapper> { BannerMapperFactory(this, it) }
    factory<BannerListMapper> { BannerListMapperFactory(this, it) }
    factory<DoctorMapper> { DoctorMapperImpl() }
    // The same implementation class is also bound to DoctorListMapper, so it must implement both
    // interfaces. These are separate definitions, so requesting DoctorMapper and DoctorListMapper
    // yields two distinct DoctorMapperImpl instances. PrecautionMapperImpl and
    // SpecialtyGroupMapperImpl below use the same dual binding.
    factory<DoctorListMapper> { DoctorMapperImpl() }
    // androidContext() works only if Koin was started with an Android context registered;
    // otherwise resolving DoctorProfileMapper throws.
    factory<DoctorProfileMapper> { DoctorProfileMapperImpl(androidContext()) }
    factory<PrecautionMapper> { PrecautionMapperImpl() }
    factory<PrecautionListMapper> { PrecautionMapperImpl() }
    factory<SpecialtyGroupMapper> { SpecialtyGroupMapperImpl(get()) }
    factory<SpecialtyGroupListMapper> { SpecialtyGroupMapperImpl(get()) }
    factory<SpecialtyMapper> { SpecialtyMapperImpl() }
    factory<AnswerMapper> { AnswerMapperImpl() }
    factory<QuestionMapper> { QuestionMapperImpl(get()) }
    factory<SymptomCategoryMapper> { SymptomCategoryMapperImpl(get()) }
    factory<SymptomMapper> { SymptomMapperImpl(get()) }
    factory<ChildMapper> { ChildMapperImpl() }
    factory(definition = userMapperDefinition)
    factory(definition = settingsMapperDefinition)
    factory(definition = sleepDataDtoMapperDefinition)
    factory(definition = stepDataDtoMapperDefinition)
    // The two patient-answer mappers are told apart only by these qualifier names. A caller must
    // pass the identical string, character for character, to get one of them, and an unqualified
    // request matches neither.
    factory(qualifier("PatientAnsewerSymptom"), definition = patientAnswerSymptomMapperDefinition)
    factory(qualifier("PatientAnsewerOther"), definition = patientAnswerOtherMapperDefinition)
    factory(definition = countryMapperDefinition)
    factory(definition = laboratoryOrderMapperDefinition)
    factory(definition = imagingOrderMapperDefinition)
    factory(definition = prescriptionMapperDefinition)
    factory(definition = specialtyDoctorListMapperDefinition)
    factory(definition = recentBookingMapperDefinition)
    factory(definition = urgentCareAvailabilityMapperDefinition)
    factory(definition = userDtoMapperDefinition)
    // The stigmatized-flow SymptomMapper, a separate type from the symptom one imported above, with
    // its own binding, so get<SymptomMapper>() in a file importing the symptom one never returns
    // this.
    factory(definition = symptomMapperDefinition)
    factory(definition = stigmatizedFlowsMapperDefinition)
    factory<StigmatizedFlowMapper> { StigmatizedFlowMapperFactory(this, it) }
    // Likewise the questionnaire QuestionMapper, a distinct type from the symptom one, bound
    // separately.
    factory<com.mitavik.ad.s1.data.mappers.stigmatized_flow.symptom_questionnaire.QuestionMapper> { QuestionMapperFactory(this, it) }
    factory<StigmatizedFlowBannersMapper> { StigmatizedFlowBannersMapperFactory(this, it) }
    factory<StigmatizedFlowBannerMapper> { StigmatizedFlowBannerMapperFactory(this, it) }
    factory<StigmatizedRequestsMapper> { StigmatizedRequestsMapperFactory(this, it) }
    factory<StigmatizedRequestMapper> { StigmatizedRequestMapperFactory(this, it) }
    // AddressMapper here and AddressListMapper further down are bound independently. Each goes
    // through its own factory function with the current scope and parameters, so one can change
    // without touching the other.
    factory<AddressMapper> { AddressMapperFactory(this, it) }
    factory<AppRatingMapper> { AppRatingMapperFactory(this, it) }
    factory<TreatmentMapper> { TreatmentMapperFactory(this, it) }
    factory<CheckoutOrderMapper> { CheckoutOrderMapperFactory(this, it) }
    factory<CheckoutOrderListMapper> { CheckoutOrderListMapperFactory(this, it) }
    factory<StatusOrderMapper> { StatusOrderMapperFactory(this, it) }
    factory<AddressListMapper> { AddressListMapperFactory(this, it) }
    factory<DeliveryTimeSlotMapper> { DeliveryTimeSlotMapperFactory(this, it) }
    // Declaration order inside the module has no effect on lookup, because each entry is keyed by
    // its type and optional qualifier. Lines can be moved freely, but adding a second entry with
    // an existing key would clash with the first.
    factory<DeliveryTimeSlotsMapper> { DeliveryTimeSlotsMapperFactory(this, it) }
}
