// Stand-in for com.twilio.video.AudioTrack (Twilio Programmable Video SDK): an audio track.
package com.twilio.video;

public abstract class AudioTrack extends Track {

    AudioTrack(String name, boolean enabled) {
        super(name, enabled);
    }
}
