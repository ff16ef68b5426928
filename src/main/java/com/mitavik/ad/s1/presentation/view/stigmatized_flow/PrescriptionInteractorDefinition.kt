/*
 * Supplies Koin with the prescription interactor, built on whatever prescription repository the
 * scope resolves.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractor
import com.mitavik.ad.s1.domain.interactors.prescription.PrescriptionInteractorImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrescriptionInteractorDefinition : Function2<Scope, DefinitionParameters, PrescriptionInteractor> {
  /**
   * If no prescription repository definition can be resolved, Koin throws here and the interactor
   * is never created.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PrescriptionInteractor = PrescriptionInteractorImpl(
			prescriptionRepository = scope.get()
	)
}
