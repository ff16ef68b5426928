/*
 * Whenever any listed source emits, this MediatorLiveData recomputes its value from the current
 * values of all the sources, passing nulls for those not yet set.
 */
package com.mitavik.ad.s1.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombineListLiveData<T>(
    data: List<LiveData<T>>,
    combine: (data: List<T?>) -> T
) : MediatorLiveData<T>() {
    init {
        data.forEach {
            addSource(it) { value = combine(data.map { data -> data.value }) }
        }
    }
}
