/*
 * Builds a PatientAnswerOtherMapperImpl as a PatientAnswerMapper; the symptom definition in this
 * package returns the same interface type with a different implementation.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerOtherMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val patientAnswerOtherMapperDefinition={scope:Scope,it:DefinitionParameters-> PatientAnswerOtherMapperImpl() as PatientAnswerMapper}
