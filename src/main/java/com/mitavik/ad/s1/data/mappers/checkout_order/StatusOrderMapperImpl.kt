/*
 * Maps order-status DTOs to domain models. The list override runs the single-item mapData on each
 * element in order, copying displayText and statuses and starting every model unselected.
 */
package com.mitavik.ad.s1.data.mappers.checkout_order

import com.mitavik.ad.s1.data.dto.checkout_order.StatusOrderDto
import com.mitavik.ad.s1.domain.models.checkout_order.StatusOrderModel

class StatusOrderMapperImpl : StatusOrderMapper {

    fun mapData(inputData: StatusOrderDto): StatusOrderModel {
        return StatusOrderModel(
            displayText = inputData.displayText,
            statuses = inputData.statuses,
            isSelected = false
        )
    }

    override fun mapData(inputData: List<StatusOrderDto>): List<StatusOrderModel> {
        return inputData.map {
            mapData(inputData = it)
        }
    }

}
