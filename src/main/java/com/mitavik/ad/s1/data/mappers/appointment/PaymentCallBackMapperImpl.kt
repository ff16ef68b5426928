/*
 * Copies the success flag and message of a payment callback DTO straight into a PaymentCallback,
 * with no defaults or checks.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.PaymentCallbackDto
import com.mitavik.ad.s1.domain.models.appointment.PaymentCallback

class PaymentCallBackMapperImpl : PaymentCallBackMapper {
    override fun mapData(inputData: PaymentCallbackDto): PaymentCallback {
        return PaymentCallback(
            success = inputData.success,
            message = inputData.message
        )
    }
}
