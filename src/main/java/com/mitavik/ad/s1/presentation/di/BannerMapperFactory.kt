/*
 * Supplies Koin with a BannerMapper by constructing a fresh BannerMapperImpl on every call, the
 * same class the list mapper factory returns.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.mappers.banner.BannerMapper
import com.mitavik.ad.s1.data.mappers.banner.BannerMapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BannerMapperFactory :
    Function2<Scope, DefinitionParameters, BannerMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BannerMapper =
        BannerMapperImpl()
}
