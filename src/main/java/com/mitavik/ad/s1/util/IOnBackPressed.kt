/*
 * Single-method contract that offers a back press to an implementer, which answers with a Boolean.
 */
package com.mitavik.ad.s1.util

interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
