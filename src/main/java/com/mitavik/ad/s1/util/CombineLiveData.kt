/*
 * Merges two sources in a MediatorLiveData: each emission calls combine with the new value and the
 * other source's current value, which may be null.
 */
package com.mitavik.ad.s1.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombineLiveData<T>(
    first: LiveData<T>,
    second: LiveData<T>,
    combine: (v1: T?, v2: T?) -> T
) : MediatorLiveData<T>() {
    init {
        addSource(first) { value = combine(it, second.value) }
        addSource(second) { value = combine(first.value, it) }
    }
}
