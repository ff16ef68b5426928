/*
 * Gives Koin a factory for CountryInteractor that builds CountryInteractorImpl from its single
 * dependency, fetched from the scope by the type the constructor declares.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractorImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountryInteractorDefinition : Function2<Scope, DefinitionParameters, CountryInteractor> {
  override fun invoke(
    scope: Scope, it: DefinitionParameters
  ): CountryInteractor = CountryInteractorImpl(scope.get())
}
