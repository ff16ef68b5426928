/*
 * Declares a mapper from a laboratory order DTO to the domain laboratory order model.
 */
package com.mitavik.ad.s1.data.mappers.laboratoryOrder

import com.mitavik.ad.s1.data.dto.laboratoryOrder.LaboratoryOrderDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.laboratory_order.LaboratoryOrder

interface LaboratoryOrderMapper: Mapper<LaboratoryOrderDto, LaboratoryOrder>
