/*
 * Narrows the generic Sorter to consultation DTOs under its own type.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.appointment.ConsultationDto

interface ConsultationSorter : Sorter<ConsultationDto>
