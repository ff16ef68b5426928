/*
 * Returns a new PatientAnsewerSymptomMapperImpl as a PatientAnswerMapper; it shares that result
 * type with the patientAnswerOtherMapperDefinition lambda in this package.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.symptom.PatientAnsewerSymptomMapperImpl
import com.mitavik.ad.s1.data.mappers.symptom.PatientAnswerMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val patientAnswerSymptomMapperDefinition={scope:Scope,it:DefinitionParameters-> PatientAnsewerSymptomMapperImpl() as PatientAnswerMapper}
