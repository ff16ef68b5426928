/*
 * Builds the appointment repository for Koin by taking its data sources, mappers and sorter from
 * the scope and passing them to the implementation by name.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentRepositoryDefinition :
    Function2<Scope, DefinitionParameters, AppointmentRepository> {

    /**
     * Each scope.get() infers the wanted type from its constructor parameter, so all seventeen
     * dependencies need a definition in a loaded module; if one is missing, this call fails when
     * the repository is resolved.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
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
