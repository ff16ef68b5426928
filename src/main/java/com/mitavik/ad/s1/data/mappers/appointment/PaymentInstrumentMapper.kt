/*
 * Declares a mapper that converts a whole ArrayList of payment instrument DTOs into an ArrayList
 * of domain models.
 */
package com.mitavik.ad.s1.data.mappers.appointment

import com.mitavik.ad.s1.data.dto.checkout_order.PaymentInstrumentDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentInstrumentModel

interface PaymentInstrumentMapper : Mapper<ArrayList<PaymentInstrumentDto>, ArrayList<PaymentInstrumentModel>>
