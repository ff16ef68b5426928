/*
 * Koin definition that builds the payment repository from the appointment data source plus the
 * payment status and payment callback mappers, all looked up by type in the scope.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapper
import com.mitavik.ad.s1.data.repository.payment.PaymentRepositoryImpl
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentRepositoryDefinition: Function2<Scope, DefinitionParameters, PaymentRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentRepository {
        val dataSource: AppointmentDataSource = scope.get()
        val paymentStatusMapper : PaymentStatusMapper = scope.get()
        val paymentCallBackMapper : PaymentCallBackMapper = scope.get()
        // PaymentRepositoryImpl receives the data source first, then the status mapper, then the
        // callback mapper; keep this order aligned with its constructor.
        return PaymentRepositoryImpl(
            dataSource,paymentStatusMapper,paymentCallBackMapper
        )
    }
}
