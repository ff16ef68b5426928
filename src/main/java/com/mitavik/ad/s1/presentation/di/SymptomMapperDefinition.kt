/*
 * Resolves a QuestionMapper from the scope and wraps it in SymptomMapperImpl, which makes this a
 * dependency of the stigmatized-flows definition and, indirectly, needs QuestionMapper registered
 * too.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.stigmatized_flow.SymptomMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.SymptomMapperImpl
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.symptom_questionnaire.QuestionMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val symptomMapperDefinition={scope: Scope, it: DefinitionParameters ->
     val mapper:QuestionMapper = scope.get()
        SymptomMapperImpl(mapper) as SymptomMapper
}
