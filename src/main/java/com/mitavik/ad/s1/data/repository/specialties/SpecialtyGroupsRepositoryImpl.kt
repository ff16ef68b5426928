package com.mitavik.ad.s1.data.repository.specialties

import com.mitavik.ad.s1.data.datasources.api.rest.resources.specialty.SpecialtyDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.specialties.SpecialtyDataDto
import com.mitavik.ad.s1.data.dto.specialties.SpecialtyGroupDataDto
import com.mitavik.ad.s1.data.mappers.specialty.SpecialtyGroupMapper
import com.mitavik.ad.s1.data.sorters.SpecialtiesSorter
import com.mitavik.ad.s1.domain.models.specialties.SpecialtyGroup
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.repository.specialties.SpecialtyGroupsRepository

/**
 * [SpecialtyGroupsRepository] implementation
 * built on top of [SpecialtyDataSource]
 **/
class SpecialtyGroupsRepositoryImpl(private val specialtiesSorter: SpecialtiesSorter, private val specialtyDataSource: SpecialtyDataSource, private val specialtyGroupMapper: SpecialtyGroupMapper) :
    SpecialtyGroupsRepository {

    /**
     * Any non-success result, or a success with null data, gives an empty list. After sorting,
     * id is set from the position, so three groups get 0, 1, 2 whatever values they came with.
     */
    override suspend fun getAllSpecialties(): List<SpecialtyGroup> {
        val specialties = specialtyDataSource.getAllSpecialty()
        return when (specialties) {
            is Result.Success -> specialties.data
                ?.let { data ->
                    specialtiesSorter.sortData(data.toMutableList())
                        .map { specialtyGroupMapper.mapData(it) }
                        .mapIndexed{index ,item ->
                            item.copy(id = index)
                        }

                }
                .orEmpty()
            else -> emptyList()
        }
    }

    override suspend fun getSpecialtiesBySymptom(symptom: Symptom): List<SpecialtyGroup> {
        // One group is built per distinct group name, taken in natural sorted order, and id is
        // that index. For example, the names B, A, B give A=0 and B=1. The later sortData call
        // does not set id again.
        return when (val result = specialtyDataSource.getSpecialtyForSymptom(symptom.id)) {
            is Result.Success -> result.data?.let { resultList ->
                resultList.map {
                    it.group_name
                }.toSortedSet().mapIndexed { index, group_name ->
                    SpecialtyGroupDataDto(
                        id = index,
                        group_name = group_name,
                        specialties = resultList.filter { it.group_name == group_name }.map {
                            // The lookup for each group's icon cannot fail, because every group
                            // name comes from this same list.
                            SpecialtyDataDto(id = it.id, name = it.name, active = it.active)
                        }.toMutableList(),
                        // icon taken from the first specialty belonging to this group
                        icon = resultList.first { it.group_name == group_name }.icon,
                    )
                }.let { processedList ->
                    specialtiesSorter.sortData(processedList.toMutableList())
                        .map { specialtyGroupMapper.mapData(it) }
                }
            }.orEmpty()
            else -> emptyList()
        }
    }
}
