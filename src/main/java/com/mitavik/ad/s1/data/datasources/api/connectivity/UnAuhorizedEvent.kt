/*
 * A global unauthorised flag. notify sets it at once on the main thread and posts it from other
 * threads, because setValue throws off the main thread.
 */
package com.mitavik.ad.s1.data.datasources.api.connectivity

import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * True while the backend answers that the current user is not authorised (HTTP 403).
 */
object UnAuhorizedEvent : LiveData<Boolean>() {

    fun notify(unauthorized: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = unauthorized else postValue(unauthorized)
    }
}
