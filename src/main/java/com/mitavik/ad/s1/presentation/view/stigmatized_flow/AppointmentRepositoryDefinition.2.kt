/*
 * Gives Koin an AppointmentRepositoryImpl wired from seventeen dependencies, each resolved from
 * the scope by the type of its constructor parameter.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentRepositoryDefinition :
  Function2<Scope, DefinitionParameters, AppointmentRepository> {
  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): AppointmentRepository = AppointmentRepositoryImpl(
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
