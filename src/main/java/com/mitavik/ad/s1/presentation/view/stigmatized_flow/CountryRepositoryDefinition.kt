/*
 * Lets Koin create a CountryRepositoryImpl from four dependencies resolved out of the scope.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.repository.country.CountryRepositoryImpl
import com.mitavik.ad.s1.domain.repository.country.CountryRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountryRepositoryDefinition :
  Function2<Scope, DefinitionParameters, CountryRepository> {
  override fun invoke(
    scope: Scope, it: DefinitionParameters
  ): CountryRepository = CountryRepositoryImpl(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get()
  )
}
