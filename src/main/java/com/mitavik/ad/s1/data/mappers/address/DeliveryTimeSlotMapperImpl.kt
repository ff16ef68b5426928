/*
 * Turns server day-slot DTOs into DaySlot values, singly or per list element, using one yyyy-MM-dd
 * parser held by the instance.
 */
package com.mitavik.ad.s1.data.mappers.address

import com.mitavik.ad.s1.data.repository.address.DaySlot
import com.mitavik.ad.s1.data.repository.address.TimeSlot
import com.mitavik.ad.s1.domain.models.address.DaySlotDto

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeliveryTimeSlotMapperImpl : DeliveryTimeSlotMapper, DeliveryTimeSlotsMapper {

    override fun mapData(inputData: DaySlotDto): DaySlot {
        // Slots missing a start or end are dropped, and a null timeslots list yields an empty
        // list.
        val itemSlots = inputData.timeslots?.filter { it.slotStartTime != null && it.slotEndTime != null }?.map {
            TimeSlot(it.slotStartTime ?: "", it.slotEndTime ?: "")
        }
        // Any parse failure falls back to the current moment rather than failing the whole
        // mapping.
        val date = try {
            serverDateFormat.parse(inputData.date)
        } catch (e: Exception) {
            Date()
        }
        return DaySlot(date, itemSlots ?: emptyList())
    }

    override fun mapData(inputData: List<DaySlotDto>): List<DaySlot> {
        return inputData.map {
            mapData(it)
        }
    }

    /**
     * format used by server to generate slots
     */
    private val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
}
