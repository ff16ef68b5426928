package com.mitavik.ad.s1.presentation.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.mitavik.ad.s1.util.SingleLiveEvent

fun <T> LiveData<T>.safeObserve(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) {
        // Null values are skipped, so block only receives non-null values.
        it?.let(block)
    }
}

/**
 * A single event for the screen, such as where to navigate next.
 */
class LiveSingleEvent<T> : SingleLiveEvent<T>()
