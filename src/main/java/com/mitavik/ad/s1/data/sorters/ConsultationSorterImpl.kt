/*
 * Sorts consultations in place, newest first, by the date TimeSlotDto.getDate parses from each
 * createdAt. The same list is returned, and lists of one or none are left alone.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.appointment.ConsultationDto
import com.mitavik.ad.s1.data.dto.doctor.schedule.TimeSlotDto

class ConsultationSorterImpl : ConsultationSorter {
    override fun sortData(inputData: MutableList<ConsultationDto>): MutableList<ConsultationDto> {
        if (inputData.size > 1) inputData.sortByDescending { TimeSlotDto.getDate(it.createdAt) }
        return inputData
    }
}
