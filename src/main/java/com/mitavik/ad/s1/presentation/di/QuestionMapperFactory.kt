/*
 * Koin definition function yielding a QuestionMapper for the symptom questionnaire mappers by
 * building a QuestionMapperImpl that needs no injected collaborators.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.stigmatized_flow.symptom_questionnaire.QuestionMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.symptom_questionnaire.QuestionMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QuestionMapperFactory :
    Function2<Scope, DefinitionParameters, QuestionMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QuestionMapper {
        // Scope and parameters are ignored, and every invocation returns a new instance.
        return QuestionMapperImpl()
    }

}
