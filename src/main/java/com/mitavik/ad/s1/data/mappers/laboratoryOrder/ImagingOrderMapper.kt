/*
 * Declares a mapper from an imaging order DTO to the domain imaging order model.
 */
package com.mitavik.ad.s1.data.mappers.laboratoryOrder

import com.mitavik.ad.s1.data.dto.imagingOrder.ImagingOrderDto
import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.domain.models.imaging_order.ImagingOrder

interface ImagingOrderMapper: Mapper<ImagingOrderDto, ImagingOrder>
