/*
 * Static forms of the Context extensions, called from Java through MiUi.
 */
@file:JvmName("MiUi")

package com.mitavik.ad.s1.util

import android.content.Context

fun isMiUi(context: Context) = context.isMiUi()

fun getMiUiPermissionPageIntent(context: Context) = context.getMiUiPermissionPageIntent()
