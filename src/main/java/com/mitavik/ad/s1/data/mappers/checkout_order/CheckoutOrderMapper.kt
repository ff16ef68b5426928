/*
 * Contract for turning one CheckoutOrderDto into one CheckoutOrderModel, built on the generic
 * Mapper type.
 */
package com.mitavik.ad.s1.data.mappers.checkout_order

import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel

interface CheckoutOrderMapper : Mapper<CheckoutOrderDto, CheckoutOrderModel> {
}
