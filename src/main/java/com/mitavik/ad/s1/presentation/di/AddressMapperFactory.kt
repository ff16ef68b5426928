/*
 * Supplies Koin with an AddressMapper as a new AddressMapperImpl, the same class
 * AddressListMapperFactory returns for the list type.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.address.AddressMapper
import com.mitavik.ad.s1.data.mappers.address.AddressMapperImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddressMapperFactory : Function2<Scope, DefinitionParameters, AddressMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddressMapper {
        // Nothing is resolved from the scope, so building this mapper pulls in no other
        // definitions.
        return AddressMapperImpl()
    }

}
