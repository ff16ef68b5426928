/*
 * Conversion contract constrained to list inputs and list outputs.
 */
package com.mitavik.ad.s1.data.mappers

interface MapperList<T: List<*>, V: List<*>> {

    fun mapData(inputData: T): V

}
