/*
 * Binds list conversion to server day-slot DTO lists and DaySlot lists.
 */
package com.mitavik.ad.s1.data.mappers.address

import com.mitavik.ad.s1.data.mappers.MapperList
import com.mitavik.ad.s1.data.repository.address.DaySlot
import com.mitavik.ad.s1.domain.models.address.DaySlotDto

interface DeliveryTimeSlotsMapper : MapperList<List<DaySlotDto>, List<DaySlot>>
