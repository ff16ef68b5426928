/*
 * A callback contract with one method for reacting to a share push.
 */
package com.mitavik.ad.s1.presentation.notify.broadcast

interface ShareUpdateListener {
    fun receiveSharePush()
}
