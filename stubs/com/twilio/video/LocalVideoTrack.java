// Stand-in for com.twilio.video.LocalVideoTrack (Twilio Programmable Video SDK): the video this device
// sends, taken from a camera capturer.
package com.twilio.video;

import android.content.Context;
import java.util.UUID;

public class LocalVideoTrack extends VideoTrack {

    private boolean released;

    private LocalVideoTrack(boolean enabled) {
        super(UUID.randomUUID().toString(), enabled);
    }

    /** The track, or null when the device has no camera for the capturer's source. */
    public static LocalVideoTrack create(Context context, boolean enabled, CameraCapturer capturer) {
        if (!CameraCapturer.isSourceAvailable(capturer.getCameraSource())) {
            return null;
        }
        return new LocalVideoTrack(enabled);
    }

    public void enable(boolean enabled) {
        if (!released) {
            this.enabled = enabled;
        }
    }

    /** Frees the camera; the track sends nothing after this. */
    public void release() {
        // Only flags the track as released, unlike the SDK, which also stops the capturer.
        released = true;
        enabled = false;
    }
}
