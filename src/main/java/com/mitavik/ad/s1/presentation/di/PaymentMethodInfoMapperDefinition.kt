/*
 * Provides a Koin definition lambda that creates a PaymentMethodInfoMapperImpl each time it runs
 * and returns it typed as PaymentMethodInfoMapper.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.appointment.PaymentMethodInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentMethodInfoMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val paymentMethodInfoMapperDefinition={ scope:Scope, it: DefinitionParameters-> PaymentMethodInfoMapperImpl() as PaymentMethodInfoMapper}
