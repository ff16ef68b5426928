package com.mitavik.ad.s1.util

/**
 * This many dp in pixels of the device's screen.
 */
fun Int.getDp(): Int = dp
