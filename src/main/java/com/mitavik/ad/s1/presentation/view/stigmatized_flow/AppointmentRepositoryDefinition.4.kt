/*
 * Builds the AppointmentRepository for the stigmatized-flow scope. Its invoke constructs
 * AppointmentRepositoryImpl and resolves all seventeen constructor arguments from the scope, in
 * the constructor's order. The explicit type arguments only name what each position expects. The
 * three untyped calls take their type from the matching constructor parameter.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.mappers.appointment.AppointmentResponseMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.ConsultationMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentInstrumentMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentMethodInfoMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapper
import com.mitavik.ad.s1.data.mappers.appointment.RecentBookingMapper
import com.mitavik.ad.s1.data.mappers.appointment.UrgentCareAvailabilityMapper
import com.mitavik.ad.s1.data.mappers.checkout_order.CheckoutOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.ImagingOrderMapper
import com.mitavik.ad.s1.data.mappers.laboratoryOrder.LaboratoryOrderMapper
import com.mitavik.ad.s1.data.mappers.stigmatized_flow.StigmatizedRequestsMapper
import com.mitavik.ad.s1.data.repository.appointment.AppointmentRepositoryImpl
import com.mitavik.ad.s1.data.sorters.ConsultationSorter
import com.mitavik.ad.s1.domain.repository.appointment.AppointmentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentRepositoryDefinition : Function2<Scope, DefinitionParameters, AppointmentRepository> {
    /**
     * When the repository is first requested, Koin throws if any requested type has no matching
     * definition. If the constructor's parameters are reordered or retyped, each explicit type
     * argument must still fit its position, or this call stops compiling.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentRepository = AppointmentRepositoryImpl(
        scope.get(),
        scope.get<ConsultationInfoMapper>(),
        scope.get<PaymentMethodInfoMapper>(),
        scope.get<PaymentInstrumentMapper>(),
        scope.get<PaymentCallBackMapper>(),
        scope.get<PaymentStatusMapper>(),
        scope.get<ConsultationMapper>(),
        scope.get<CheckoutOrderMapper>(),
        scope.get<AppointmentResponseMapper>(),
        scope.get(),
        scope.get(),
        scope.get<LaboratoryOrderMapper>(),
        scope.get<ImagingOrderMapper>(),
        scope.get<RecentBookingMapper>(),
        scope.get<StigmatizedRequestsMapper>(),
        scope.get<ConsultationSorter>(),
        scope.get<UrgentCareAvailabilityMapper>(),
    )
}
