/*
 * Copies the payment URL, status and message from a PaymentStatusDto straight into a new
 * PaymentStatus, with no defaults or checks applied.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.PaymentStatusDto
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus

class PaymentStatusMapperImpl : PaymentStatusMapper {
    override fun mapData(inputData: PaymentStatusDto): PaymentStatus =
        PaymentStatus(
            inputData.paymentUrl,
            inputData.status,
            inputData.message
        )
}
