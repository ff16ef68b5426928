/*
 * Generic contract that takes a mutable list of some type and returns it sorted.
 */
package com.mitavik.ad.s1.data.sorters

interface Sorter<Data> {
    fun sortData(inputData: MutableList<Data>): MutableList<Data>
}
