/*
 * Converts a list of payment method DTOs into domain PaymentMethodInfo objects one by one, keeping
 * input order, so an empty input yields an empty list. Each gateway DTO becomes a PaymentGateway,
 * or stays null when the DTO has none.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.PaymentGatewayDto
import com.mitavik.ad.s1.data.dto.appointment.PaymentMethodInfoDto
import com.mitavik.ad.s1.domain.models.appointment.PaymentGateway
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo

class PaymentMethodInfoMapperImpl : PaymentMethodInfoMapper {
    override fun mapData(inputData: ArrayList<PaymentMethodInfoDto>): ArrayList<PaymentMethodInfo> {
        var data = ArrayList<PaymentMethodInfo>()
        inputData.forEach {
            // The seventh constructor argument is always false here, whatever the DTO holds, so
            // that value never comes from server data.
            data.add(
                PaymentMethodInfo(
                    it.id,
                    it.name,
                    it.kind,
                    it.imageUrl,
                    it.externalId,
                    it.isDisabled,
                    false,
                    paymentGateway = it.paymentGateway?.let { gateway: PaymentGatewayDto ->
                        PaymentGateway(
                            gateway.id,
                            gateway.name,
                            gateway.providerClass,
                            gateway.sdkKey
                        )
                    }
                ))
        }
        return data
    }
}
