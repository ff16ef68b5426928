/*
 * Koin definition that builds the payment interactor by resolving a PaymentRepository from the
 * scope and wrapping it in PaymentInteractorImpl.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow

import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractorImpl
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentInteractorDefinition: Function2<Scope, DefinitionParameters, PaymentInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentInteractor {
        // If the scope has no PaymentRepository, this lookup throws and invoke returns nothing.
        val repository: PaymentRepository = scope.get()
        return PaymentInteractorImpl(repository)
    }
}
