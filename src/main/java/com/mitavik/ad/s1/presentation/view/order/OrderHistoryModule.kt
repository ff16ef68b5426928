/*
 * Koin wiring for the order history screen, where a repository feeds an interactor, which the view
 * model uses along with a coroutine context provider.
 */
package com.mitavik.ad.s1.presentation.view.order

import com.mitavik.ad.s1.data.repository.checkout_order.CheckoutOrderRepository
import com.mitavik.ad.s1.data.repository.checkout_order.CheckoutOrderRepositoryImpl
import com.mitavik.ad.s1.domain.interactors.checkout_order.CheckoutOrderInteractor
import com.mitavik.ad.s1.domain.interactors.checkout_order.CheckoutOrderInteractorImpl
import com.mitavik.ad.s1.util.CoroutineContextProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val orderHistoryModule = module(createdAtStart = false, override = false) {
    // Scoped definitions live as long as an OrderHistoryFragment scope, so each fragment scope
    // gets its own repository and interactor.
    scope<OrderHistoryFragment> {
        scoped<CheckoutOrderRepository> {
            // Koin resolves all four constructor arguments by type when the repository is first
            // requested.
            CheckoutOrderRepositoryImpl(get(), get(), get(), get())
        }
        scoped<CheckoutOrderInteractor> {
            CheckoutOrderInteractorImpl(get())
        }
        viewModel {
            OrderHistoryViewModel(get<CoroutineContextProvider>(), get<CheckoutOrderInteractor>())
        }
    }
}
