/*
 * Orders specialty groups by group_name and then each group's specialties by name, all in place.
 * The group list passed in is returned.
 */
package com.mitavik.ad.s1.data.sorters

import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto

class SpecialtiesSorterImpl : SpecialtiesSorter {
    override fun sortData(groups: MutableList<SpecialtyGroupDataDto>): MutableList<SpecialtyGroupDataDto> {
        if (groups.size > 1) {
            groups.sortBy { it.group_name }
        }
        // Inner lists are sorted even when there is a single group, because this loop is outside
        // the size check.
        groups.forEach {
            it.specialties.run {
                if (this.size > 1) {
                    this.sortBy { specialty -> specialty.name }
                }
            }
        }
        return groups
    }
}
