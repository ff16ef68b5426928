/*
 * Declares the suspend calls for starting payment of an appointment with a pay type and handling a
 * payment callback URL.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.interceptors

import com.mitavik.ad.s1.domain.models.appointment.PaymentCallback
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType

interface PrescriptionPaymentInteractor {

    suspend fun initPayment(
        appointmentId : Int,
        payType: PayType
    ): PaymentStatus

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun callBackPayment(
        url: String,
        appointmentId: Int
    ): PaymentCallback

}
