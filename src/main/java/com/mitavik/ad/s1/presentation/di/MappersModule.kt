package com.mitavik.ad.s1.presentation.di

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
 * callers. Mapper state must therefore not be relied on across injections. All constructors take
 * no arguments and nothing here calls get(), so the order of definitions has no effect on
 * resolution.
 */
val mappersModule = module {
    factory { AppointmentResponseMapper() }
    factory { ConsultationInfoMapper() }
    factory { PaymentMethodInfoMapper() }
    factory { PaymentInstrumentMapper() }
    factory { ConsultationMapper() }
    factory { PaymentCallBackMapper() }
    factory { PaymentStatusMapper() }
    factory { BannerMapper() }
    factory { BannerListMapper() }
    factory { DoctorMapper() }
    factory { DoctorListMapper() }
    factory { DoctorProfileMapper() }
    factory { PrecautionMapper() }
    factory { PrecautionListMapper() }
    factory { SpecialtyGroupMapper() }
    factory { SpecialtyGroupListMapper() }
    factory { SpecialtyMapper() }
    factory { AnswerMapper() }
    factory { QuestionMapper() }
    factory { SymptomCategoryMapper() }
    factory { SymptomMapper() }
    factory { ChildMapper() }
    factory { UserMapper() }
    factory { SettingsMapper() }
    factory { SleepDataDtoMapper() }
    factory { StepDataDtoMapper() }
    // Both definitions build the same PatientAnswerMapper type, so only these qualifier strings
    // tell them apart. Without them they would share one type key and clash. Callers must pass the
    // identical string, spelled exactly as written here, or resolution fails.
    factory(qualifier("PatientAnsewerSymptom")) { PatientAnswerMapper() }
    factory(qualifier("PatientAnsewerOther")) { PatientAnswerMapper() }
    factory { CountryMapper() }
    factory { LaboratoryOrderMapper() }
    factory { ImagingOrderMapper() }
    factory { PrescriptionMapper() }
    factory { SpecialtyDoctorListMapper() }
    factory { RecentBookingMapper() }
    factory { UrgentCareAvailabilityMapper() }
    factory { UserDtoMapper() }
    // Fully qualified because the simple name SymptomMapper is already imported from the symptom
    // package. This is a separate type with its own binding, so get<SymptomMapper>() in a file
    // importing the symptom one never returns this.
    factory { com.mitavik.ad.s1.data.mappers.stigmatized_flow.SymptomMapper() }
    factory { StigmatizedFlowsMapper() }
    factory { StigmatizedFlowMapper() }
    // Same reason as above: QuestionMapper is imported from the symptom package, and this
    // questionnaire QuestionMapper is a distinct type bound separately.
    factory { com.mitavik.ad.s1.data.mappers.stigmatized_flow.symptom_questionnaire.QuestionMapper() }
    factory { StigmatizedFlowBannersMapper() }
    factory { StigmatizedFlowBannerMapper() }
    factory { StigmatizedRequestsMapper() }
    factory { StigmatizedRequestMapper() }
    factory { AddressMapper() }
    factory { AppRatingMapper() }
    factory { TreatmentMapper() }
    factory { CheckoutOrderMapper() }
    factory { CheckoutOrderListMapper() }
    factory { StatusOrderMapper() }
    factory { AddressListMapper() }
    factory { DeliveryTimeSlotMapper() }
    factory { DeliveryTimeSlotsMapper() }
}
