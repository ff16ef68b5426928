/*
 * Starts a payment for an appointment using a PayType and handles the payment callback URL.
 */
package com.mitavik.ad.s1.domain.repository.payment

import com.mitavik.ad.s1.domain.models.appointment.PaymentCallback
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType

interface PaymentRepository {
    /**
     * PayType is imported from the presentation layer.
     */
    suspend fun initPayment(appointmentId: Int, payType: PayType): PaymentStatus
    /**
     * Has the same signature as callBackPayment in AppointmentRepository.
     */
    suspend fun callBackPayment(url: String, appointmentId: Int): PaymentCallback
}
