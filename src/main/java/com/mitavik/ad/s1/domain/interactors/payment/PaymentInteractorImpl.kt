/*
 * Carries out payment calls by forwarding them to PaymentRepository with the same arguments. The
 * appointment id and the presentation-layer PayType reach the repository untouched.
 */
package com.mitavik.ad.s1.domain.interactors.payment

import com.mitavik.ad.s1.domain.models.appointment.PaymentCallback
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType

class PaymentInteractorImpl(
    private val paymentRepository: PaymentRepository,
) : PaymentInteractor {
    /**
     * The URL is not parsed or checked here.
     */
    override suspend fun callBackPayment(url: String, appointmentId: Int): PaymentCallback? =
        paymentRepository.callBackPayment(url, appointmentId)

    override suspend fun initPayment(appointmentId: Int, payType: PayType): PaymentStatus? =
        paymentRepository.initPayment(appointmentId, payType)
}
