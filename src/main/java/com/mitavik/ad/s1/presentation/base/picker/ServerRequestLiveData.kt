package com.mitavik.ad.s1.presentation.base.picker

import androidx.lifecycle.MutableLiveData
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.util.SingleLiveEvent

/**
 * Holds the status of a server request and an event to dismiss its dialog
 */
open class ServerRequestLiveData {
    /**
     * Starts as Iddle, so the button is enabled before any request runs.
     */
    val updStatus: MutableLiveData<UpdateStatus> = MutableLiveData(UpdateStatus.Iddle)
    val dismissAction: SingleLiveEvent<Any> = SingleLiveEvent()
}
