/*
 * Contract for reducing a list to a filtered list of the same type.
 */
package com.mitavik.ad.s1.data.filterer

interface Filterer<Data> {

    fun filterData(inputData: List<Data>): List<Data>
}
