/*
 * Extension functions on AudioManager that take and release transient audio focus for voice
 * communication, using the request object on API 26 and newer and the older stream-based calls
 * below that. The newer request is stored in a file-level variable so that abandoning can pass
 * back the same object. Abandoning before any request does nothing on those devices.
 */
package com.mitavik.ad.s1.util

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * The focus request made on API 26 and newer, kept so that it can be abandoned.
 */
private var focusRequest: AudioFocusRequest? = null

fun AudioManager.compatibleAudioFocusRequest() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val playbackAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        val request =
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener { }
                .build()
        // Each call replaces the stored request, so abandoning releases only the most recent one.
        focusRequest = request
        requestAudioFocus(request)
    } else {
        @Suppress("DEPRECATION")
        requestAudioFocus(
            null, AudioManager.STREAM_VOICE_CALL,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }
}

/**
 * Gives up the focus that compatibleAudioFocusRequest took.
 */
fun AudioManager.compatibleAbandonAudioFocus() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        focusRequest?.let { abandonAudioFocusRequest(it) }
    } else {
        @Suppress("DEPRECATION")
        abandonAudioFocus(null)
    }
}
