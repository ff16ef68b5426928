/*
 * Registers the data-layer mappers with Koin, each bound to the interface callers inject. Every
 * binding is a factory, so each injection builds a new mapper instance rather than sharing one.
 * Each `get()` argument is resolved by Koin from the constructor parameter's type when the mapper
 * is created, so those types must be bound in some loaded module. `androidContext()` needs an
 * Android context to have been supplied when Koin was started.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.AppointmentResponseMapper
import com.mitavik.ad.s1.data.mappers.appointment.AppointmentResponseMapperImpl
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationInfoMapperImpl
import com.mitavik.ad.s1.data.mappers.doctor.DoctorListMapper
import com.mitavik.ad.s1.data.mappers.doctor.DoctorMapper
import com.mitavik.ad.s1.data.mappers.doctor.DoctorMapperImpl
import com.mitavik.ad.s1.data.mappers.doctor.DoctorProfileMapper
import com.mitavik.ad.s1.data.mappers.doctor.DoctorProfileMapperImpl
import com.mitavik.ad.s1.data.mappers.precautions.PrecautionListMapper
import com.mitavik.ad.s1.data.mappers.precautions.PrecautionMapper
import com.mitavik.ad.s1.data.mappers.precautions.PrecautionMapperImpl
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyGroupListMapper
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyGroupMapper
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyGroupMapperImpl
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyMapper
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.AnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.AnswerMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.QuestionMapper
import com.mitavik.ad.s1.data.mappers.symptom.QuestionMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomCategoryMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.SymptomMapper
import com.mitavik.ad.s1.data.mappers.symptom.SymptomMapperImpl
import com.mitavik.ad.s1.data.mappers.user.ChildMapper
import com.mitavik.ad.s1.data.mappers.user.ChildMapperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Module for the mappers
 */
val mappersModule = module {
    // Appointment related mappers
    factory<AppointmentResponseMapper> { AppointmentResponseMapperImpl() }
    // Both arguments are resolved by type only when a ConsultationInfoMapper is requested, so a
    // missing binding fails at that moment rather than at startup.
    factory<ConsultationInfoMapper> { ConsultationInfoMapperImpl(get(), get()) }

    // Doctor related mappers
    factory<DoctorMapper> { DoctorMapperImpl() }
    // The same implementation also serves as the list mapper; because these are separate
    // factories, a class injecting both interfaces receives two distinct instances.
    factory<DoctorListMapper> { DoctorMapperImpl() }
    // Koin throws here if it was started without an Android context.
    factory<DoctorProfileMapper> { DoctorProfileMapperImpl(androidContext()) }

    // Precaution related mappers
    factory<PrecautionMapper> { PrecautionMapperImpl() }
    // As with the doctor mappers, one implementation backs two interfaces through two independent
    // factories.
    factory<PrecautionListMapper> { PrecautionMapperImpl() }

    // Specialty related mappers
    factory<SpecialtyGroupMapper> { SpecialtyGroupMapperImpl(get()) }
    // This factory and the one above each construct their own instance.
    factory<SpecialtyGroupListMapper> { SpecialtyGroupMapperImpl(get()) }
    factory<SpecialtyMapper> { SpecialtyMapperImpl() }

    // Symptom related mappers
    factory<AnswerMapper> { AnswerMapperImpl() }
    // The order of declarations in this module does not matter, because Koin resolves `get()`
    // lazily when the factory runs.
    factory<QuestionMapper> { QuestionMapperImpl(get()) }
    factory<SymptomCategoryMapper> { SymptomCategoryMapperImpl(get()) }
    factory<SymptomMapper> { SymptomMapperImpl(get()) }

    // User related mappers
    factory<ChildMapper> { ChildMapperImpl() }
}
