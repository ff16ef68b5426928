/*
 * Declares the contract for converting a PaymentCallbackDto into the PaymentCallback domain model.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.PaymentCallbackDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.appointment.PaymentCallback

interface PaymentCallBackMapper : Mapper<PaymentCallbackDto, PaymentCallback>
