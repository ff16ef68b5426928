/*
 * Koin definition that answers BannerListMapper requests with a newly constructed BannerMapperImpl
 * on each call.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.banner.BannerListMapper
import com.mitavik.ad.s1.data.mappers.banner.BannerMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// BannerMapperImpl also serves as the BannerListMapper implementation.
internal object BannerListMapperFactory :
    Function2<Scope, DefinitionParameters, BannerListMapper> {
    /**
     * Scope and parameters go unused, and the implementation is built with no constructor
     * arguments.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BannerListMapper =
        BannerMapperImpl()
}
