package com.mitavik.ad.s1.util

import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Whether the device runs Xiaomi's MIUI, which asks for its own permission to show call screens.
 */
fun Context.isMiUi(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

/**
 * MIUI's permission page for this app.
 */
fun Context.getMiUiPermissionPageIntent(): Intent =
    Intent("miui.intent.action.APP_PERM_EDITOR")
        .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        .putExtra("extra_pkgname", packageName)
