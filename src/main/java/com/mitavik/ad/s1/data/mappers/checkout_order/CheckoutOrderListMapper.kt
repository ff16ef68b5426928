/*
 * Contract for turning a whole list of checkout order DTOs into domain models;
 * CheckoutOrderListMapperImpl implements it.
 */
package com.mitavik.ad.s1.data.mappers.checkout_order

import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel

interface CheckoutOrderListMapper: MapperList<List<CheckoutOrderDto>, List<CheckoutOrderModel>> {
}
