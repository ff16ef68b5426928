/*
 * Koin definition function that answers a ConsultationMapper request with a freshly built
 * ConsultationMapperImpl, taking nothing from the scope or the passed parameters.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.ConsultationMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConsultationMapperFactory :
    Function2<Scope, DefinitionParameters, ConsultationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConsultationMapper {
        // Each invocation constructs a separate instance.
        return ConsultationMapperImpl()
    }

}
