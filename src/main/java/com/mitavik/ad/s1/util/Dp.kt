/*
 * Static form of Int.getDp, called from Java as Dp.getDp.
 */
@file:JvmName("Dp")

package com.mitavik.ad.s1.util

fun getDp(valueInDp: Int) = valueInDp.getDp()
