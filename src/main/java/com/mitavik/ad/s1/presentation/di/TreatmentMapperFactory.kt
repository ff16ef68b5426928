/*
 * Koin definition function that supplies a TreatmentMapper by creating a new TreatmentMapperImpl,
 * ignoring both the scope and the definition parameters it receives.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.treatment.TreatmentMapper
import com.mitavik.ad.s1.data.mappers.treatment.TreatmentMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TreatmentMapperFactory : Function2<Scope, DefinitionParameters, TreatmentMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TreatmentMapper {
        return TreatmentMapperImpl()
    }
}
