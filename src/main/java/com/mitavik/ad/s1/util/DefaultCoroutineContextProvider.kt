package com.mitavik.ad.s1.util

/**
 * Keeps every default dispatcher from CoroutineContextProvider without overriding any.
 */
class DefaultCoroutineContextProvider : CoroutineContextProvider
