/*
 * A Java-callable static form, in class SafeObserve, of the LiveData safeObserve extension.
 */
@file:JvmName("SafeObserve")

package com.mitavik.ad.s1.presentation.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> safeObserve(liveData: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    liveData.safeObserve(owner, block)
