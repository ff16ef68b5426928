/*
 * Narrows the generic Sorter to doctor DTOs under its own type.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto

interface DoctorsSorter : Sorter<DoctorDataDto>
