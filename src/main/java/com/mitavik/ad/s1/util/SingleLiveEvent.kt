/*
 * Each observer is wrapped. setValue puts every current wrapper in waiting, or sets pending when
 * there are none, and a wrapper passes a value on only by removing itself from waiting or by
 * claiming pending. wrappers maps the caller's observer to its wrapper so it can be removed.
 */
package com.mitavik.ad.s1.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each value to its observer once, so an event such as a navigation or an
 * error is not delivered again after a configuration change. Each observer that was observing when
 * the value was set gets it once; with none, the first to observe gets it.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private val observers = mutableSetOf<Observer<in T>>()
    private val waiting = mutableSetOf<Observer<in T>>()
    private val wrappers = mutableMapOf<Observer<in T>, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = object : Observer<T> {
            override fun onChanged(value: T) {
                // or does not short-circuit, so both checks always run.
                if (waiting.remove(this) or pending.compareAndSet(true, false)) observer.onChanged(value)
            }
        }
        observers.add(wrapper)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Either the caller's observer or a wrapper is accepted, since LiveData removes the
        // wrapper itself when the owner is destroyed.
        val target: Observer<in T> = wrappers.remove(observer) ?: observer
        wrappers.values.remove(target)
        observers.remove(target)
        waiting.remove(target)
        super.removeObserver(target)
    }

    override fun setValue(value: T?) {
        pending.set(observers.isEmpty())
        waiting.addAll(observers)
        super.setValue(value)
    }

    /**
     * Sends the event with no value (Unit).
     */
    @Suppress("UNCHECKED_CAST")
    fun call() {
        // postValue lets call run off the main thread; LiveData then delivers the value through
        // setValue above.
        postValue(Unit as T)
    }
}
