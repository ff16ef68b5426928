/*
 * Lifecycle-bound LiveData observe shortcuts. One overload hands each value to the action, and the
 * other only signals that a change happened.
 */
package com.mitavik.ad.s1.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LiveData<T>.observeInto(lifecycleOwner: LifecycleOwner, action: (t: T) -> Unit) =
    this.observe(lifecycleOwner, { action(it) })

fun <T> LiveData<T>.observeInto(lifecycleOwner: LifecycleOwner, action: () -> Unit) =
    this.observe(lifecycleOwner, { action() })
