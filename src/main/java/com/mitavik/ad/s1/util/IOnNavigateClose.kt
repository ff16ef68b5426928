/*
 * Callback contract with one method, onClose, taking and returning nothing.
 */
package com.mitavik.ad.s1.util

interface IOnNavigateClose {
    fun onClose()
}
