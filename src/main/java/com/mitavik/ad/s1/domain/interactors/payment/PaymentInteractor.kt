/*
 * Declares the payment calls for an appointment: one starts a payment with a chosen PayType, and
 * the other passes a URL along with the appointment id. Both may return null.
 */
package com.mitavik.ad.s1.domain.interactors.payment

import com.mitavik.ad.s1.domain.models.appointment.PaymentCallback
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType

interface PaymentInteractor {

    suspend fun callBackPayment(url: String, appointmentId: Int): PaymentCallback?

    suspend fun initPayment(appointmentId: Int, payType: PayType): PaymentStatus?
}
