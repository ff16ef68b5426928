/*
 * Creates the AppointmentRepositoryImpl that Koin returns wherever this definition is registered
 * for AppointmentRepository. The object is a plain function of scope and definition parameters, so
 * it can be passed where Koin expects a definition lambda. It fills all seventeen constructor
 * arguments by type lookups in that one scope: three data sources (appointment REST, authenticated
 * user and preferences), thirteen mappers for consultations, payments, orders, bookings and
 * urgent-care availability, and a consultation sorter.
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

// Repository Definition
internal object AppointmentRepositoryScopedDefinition : Function2<Scope, DefinitionParameters, AppointmentRepository> {
    /**
     * Named arguments keep this call independent of the constructor's parameter order, and the
     * parameters argument is never read. The user dependency is requested as AuthUserDataSource,
     * so that exact type must be registered. The lookups run in the order written, and the first
     * one without a visible definition makes Koin throw before the repository is built. Each call
     * builds a new instance, so its lifetime depends on how this function is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppointmentRepository = AppointmentRepositoryImpl(
        appointmentDataSource = scope.get<AppointmentDataSource>(),
        consultationInfoMapper = scope.get<ConsultationInfoMapper>(),
        paymentMethodInfoMapper = scope.get<PaymentMethodInfoMapper>(),
        paymentInstrumentMapper = scope.get<PaymentInstrumentMapper>(),
        paymentCallBackMapper = scope.get<PaymentCallBackMapper>(),
        paymentStatusMapper = scope.get<PaymentStatusMapper>(),
        consultationMapper = scope.get<ConsultationMapper>(),
        checkoutOrderMapper = scope.get<CheckoutOrderMapper>(),
        appointmentResponseMapper = scope.get<AppointmentResponseMapper>(),
        userDataSource = scope.get<AuthUserDataSource>(),
        preferencesDataSource = scope.get<PreferencesDataSource>(),
        laboratoryOrderMapper = scope.get<LaboratoryOrderMapper>(),
        imagingOrderMapper = scope.get<ImagingOrderMapper>(),
        recentBookingMapper = scope.get<RecentBookingMapper>(),
        stigmatizedRequestsMapper = scope.get<StigmatizedRequestsMapper>(),
        consultationSorter = scope.get<ConsultationSorter>(),
        urgentCareAvailabilityMapper = scope.get<UrgentCareAvailabilityMapper>(),
    )
}
