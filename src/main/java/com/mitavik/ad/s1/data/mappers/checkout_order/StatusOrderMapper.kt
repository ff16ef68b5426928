/*
 * Declares the mapper contract that turns a list of order-status DTOs into domain status models.
 */
package com.mitavik.ad.s1.data.mappers.checkout_order

import com.mitavik.ad.s1.data.dto.checkout_order.StatusOrderDto
import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.domain.models.checkout_order.StatusOrderModel

interface StatusOrderMapper : MapperList<List<StatusOrderDto>, List<StatusOrderModel>>
