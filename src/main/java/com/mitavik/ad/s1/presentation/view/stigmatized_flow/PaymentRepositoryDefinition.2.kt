/*
 * Supplies a Koin definition that builds the payment repository from three dependencies, each
 * fetched from the scope it is called with.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapper
import com.mitavik.ad.s1.data.repository.payment.PaymentRepositoryImpl
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentRepositoryDefinition : (Scope, DefinitionParameters) -> PaymentRepository {
    /**
     * Builds a new PaymentRepositoryImpl on every call; each get throws if neither the scope nor
     * the scopes it links to hold a definition for that type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentRepository {
        return PaymentRepositoryImpl(
            scope.get<AppointmentDataSource>(),
            scope.get<PaymentStatusMapper>(),
            scope.get<PaymentCallBackMapper>()
        )
    }
}
