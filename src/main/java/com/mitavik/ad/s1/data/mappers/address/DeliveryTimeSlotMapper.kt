package com.mitavik.ad.s1.data.mappers.address

import com.mitavik.ad.s1.data.mappers.Mapper
import com.mitavik.ad.s1.data.repository.address.DaySlot
import com.mitavik.ad.s1.domain.models.address.DaySlotDto

/**
 * Binds single-item conversion to one day's slot DTO and its DaySlot.
 */
interface DeliveryTimeSlotMapper : Mapper<DaySlotDto, DaySlot>
