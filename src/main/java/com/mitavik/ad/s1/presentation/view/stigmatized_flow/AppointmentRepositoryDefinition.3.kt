/*
 * Koin definition that assembles the appointment repository: it resolves three data sources,
 * thirteen mappers and one sorter from the scope, then hands all seventeen to
 * AppointmentRepositoryImpl. Each dependency is looked up by its declared type, so every one of
 * these types must be resolvable from the scope when invoke runs.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSource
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

internal object AppointmentRepositoryDefinition: Function2<Scope, DefinitionParameters, AppointmentRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentRepository {
        // Lookups run top to bottom; the first one Koin cannot satisfy throws, and the lookups
        // after it are never attempted.
        val source: AppointmentDataSource = scope.get()
        val mapper: ConsultationInfoMapper = scope.get()
        val paymentMethodInfoMapper: PaymentMethodInfoMapper = scope.get()
        val paymentInstrumentMapper: PaymentInstrumentMapper = scope.get()
        // The payment callback and status mappers are also resolved by PaymentRepositoryDefinition
        // for PaymentRepositoryImpl.
        val paymentCallBackMapper : PaymentCallBackMapper = scope.get()
        val paymentStatusMapper : PaymentStatusMapper = scope.get()
        val consultationMapper: ConsultationMapper = scope.get()
        val checkoutOrderMapper: CheckoutOrderMapper = scope.get()
        val appointmentResponseMapper: AppointmentResponseMapper = scope.get()
        val authUserDataSource: AuthUserDataSource = scope.get()
        val preferencesDataSource: PreferencesDataSource = scope.get()
        val laboratoryOrderMapper: LaboratoryOrderMapper = scope.get()
        val imagingOrderMapper: ImagingOrderMapper = scope.get()
        val recentBookingMapper: RecentBookingMapper = scope.get()
        val stigmatizedRequestsMapper: StigmatizedRequestsMapper = scope.get()
        // The sorter comes from the scope like the mappers rather than being created here, so the
        // scope's registration decides whether an instance is shared.
        val consultationSorter: ConsultationSorter = scope.get()
        val urgentCareAvailabilityMapper: UrgentCareAvailabilityMapper = scope.get()
        // Arguments are passed by position, so any change to the constructor's parameter order
        // must be mirrored here.
        return AppointmentRepositoryImpl(
            source,mapper,paymentMethodInfoMapper,paymentInstrumentMapper,paymentCallBackMapper,paymentStatusMapper,consultationMapper,checkoutOrderMapper,appointmentResponseMapper, authUserDataSource,preferencesDataSource, laboratoryOrderMapper,
            imagingOrderMapper, recentBookingMapper, stigmatizedRequestsMapper, consultationSorter, urgentCareAvailabilityMapper
        )
    }
}
