/*
 * Generic one-way conversion contract from one type to another.
 */
package com.mitavik.ad.s1.data.mappers

interface Mapper<T, V> {

    fun mapData(inputData: T): V

}
