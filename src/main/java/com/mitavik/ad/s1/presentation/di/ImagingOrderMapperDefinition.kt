/*
 * Supplies a Koin definition lambda that, given a scope and parameters, constructs an
 * ImagingOrderMapperImpl and returns it as an ImagingOrderMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.laboratoryOrder.ImagingOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.ImagingOrderMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val imagingOrderMapperDefinition = { scope: Scope, it: DefinitionParameters -> ImagingOrderMapperImpl() as ImagingOrderMapper}
