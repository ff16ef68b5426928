/*
 * The default methods return the standard coroutine dispatchers, and an implementer can override
 * any one of them.
 */
package com.mitavik.ad.s1.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface CoroutineContextProvider {
    fun main(): CoroutineDispatcher = Dispatchers.Main
    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
    fun default(): CoroutineDispatcher = Dispatchers.Default
}
