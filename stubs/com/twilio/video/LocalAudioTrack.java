// Stand-in for com.twilio.video.LocalAudioTrack (Twilio Programmable Video SDK): the sound this
// device's microphone sends.
package com.twilio.video;

import android.content.Context;
import java.util.UUID;

public class LocalAudioTrack extends AudioTrack {

    private LocalAudioTrack(boolean enabled) {
        super(UUID.randomUUID().toString(), enabled);
    }

    public static LocalAudioTrack create(Context context, boolean enabled) {
        return new LocalAudioTrack(enabled);
    }

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    /** Frees the microphone; the track sends nothing after this. */
    public void release() {
        enabled = false;
    }
}
