/*
 * Declares a mapper converting an ArrayList of payment method info DTOs into an ArrayList of
 * PaymentMethodInfo models.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.appointment.PaymentMethodInfoDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo

interface PaymentMethodInfoMapper : Mapper<ArrayList<PaymentMethodInfoDto>, ArrayList<PaymentMethodInfo>>
