/*
 * Supplies Koin with an AddressListMapper backed by AddressMapperImpl, so that class must also
 * implement the list mapper type.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.address.AddressListMapper
import com.mitavik.ad.s1.data.mappers.address.AddressMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddressListMapperFactory : Function2<Scope, DefinitionParameters, AddressListMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddressListMapper {
        // Neither scope nor parameters are read, and every call yields a new instance.
        return AddressMapperImpl()
    }
}
