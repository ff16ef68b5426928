// Stand-in for com.twilio.video.RemoteAudioTrackPublication (Twilio Programmable Video SDK): an audio
// track another participant published.
package com.twilio.video;

public class RemoteAudioTrackPublication {

    private final RemoteAudioTrack track;

    RemoteAudioTrackPublication(RemoteAudioTrack track) {
        this.track = track;
    }

    public RemoteAudioTrack getRemoteAudioTrack() {
        // Never null here, unlike the SDK, which gives null before the track is subscribed.
        return track;
    }
}
