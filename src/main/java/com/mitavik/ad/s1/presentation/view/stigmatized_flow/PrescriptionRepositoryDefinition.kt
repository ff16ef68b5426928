/*
 * Creates the prescription repository for Koin from a prescription data source and a prescription
 * mapper, both resolved by type from the calling scope.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.repository.prescription.PrescriptionRepositoryImpl
import com.mitavik.ad.s1.domain.repository.prescription.PrescriptionRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrescriptionRepositoryDefinition : Function2<Scope, DefinitionParameters, PrescriptionRepository> {
  /**
   * If either lookup fails, creation stops with a Koin resolution error.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): PrescriptionRepository =
			PrescriptionRepositoryImpl(prescriptionDataSource = scope.get(), prescriptionMapper = scope.get())
}
