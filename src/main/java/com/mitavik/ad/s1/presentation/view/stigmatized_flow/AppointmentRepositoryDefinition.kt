/*
 * Builds the appointment repository for Koin by resolving seventeen collaborators from the scope:
 * appointment, user and preferences data sources, a consultation sorter and thirteen mappers.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentRepositoryDefinition : Function2<Scope, DefinitionParameters, AppointmentRepository> {
  /**
   * Each unqualified get() is matched by the type of its constructor parameter, so every one of
   * these types needs an unqualified definition reachable from the scope; if any is missing, Koin
   * throws while this repository is being created.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentRepository = AppointmentRepositoryImpl(
			appointmentDataSource = scope.get(),
			consultationInfoMapper = scope.get(),
			paymentMethodInfoMapper = scope.get(),
			paymentInstrumentMapper = scope.get(),
			paymentCallBackMapper = scope.get(),
			paymentStatusMapper = scope.get(),
			consultationMapper = scope.get(),
			checkoutOrderMapper = scope.get(),
			appointmentResponseMapper = scope.get(),
			userDataSource = scope.get(),
			preferencesDataSource = scope.get(),
			laboratoryOrderMapper = scope.get(),
			imagingOrderMapper = scope.get(),
			recentBookingMapper = scope.get(),
			stigmatizedRequestsMapper = scope.get(),
			consultationSorter = scope.get(),
			urgentCareAvailabilityMapper = scope.get()
	)
}
