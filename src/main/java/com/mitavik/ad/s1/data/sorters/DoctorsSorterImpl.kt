/*
 * Sorts doctors in place by getFullName, ascending, and returns the same list. Lists of one or
 * none are left alone.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.doctor.DoctorDataDto

class DoctorsSorterImpl : DoctorsSorter {
    override fun sortData(doctors: MutableList<DoctorDataDto>): MutableList<DoctorDataDto> {
        if (doctors.size > 1)
            doctors.sortBy { it.getFullName() }
        return doctors
    }
}
