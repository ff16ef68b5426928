/*
 * Java-callable static wrappers, in class Views, for the view extensions.
 */
@file:JvmName("Views")

package com.mitavik.ad.s1.extensions

import android.view.View

fun shouldMakeGone(view: View, gone: Boolean) = view.shouldMakeGone(gone)

fun hideKeyboard(view: View) = view.hideKeyboard()
