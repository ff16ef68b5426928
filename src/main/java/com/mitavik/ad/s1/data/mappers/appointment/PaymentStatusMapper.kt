/*
 * Declares the single-object Mapper contract turning a PaymentStatusDto into a domain
 * PaymentStatus.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.PaymentStatusDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus

interface PaymentStatusMapper : Mapper<PaymentStatusDto, PaymentStatus>
