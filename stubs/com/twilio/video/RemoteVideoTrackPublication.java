// Stand-in for com.twilio.video.RemoteVideoTrackPublication (Twilio Programmable Video SDK): a video
// track another participant published, and the track once subscribed.
package com.twilio.video;

public class RemoteVideoTrackPublication {

    private final RemoteVideoTrack track;

    RemoteVideoTrackPublication(RemoteVideoTrack track) {
        this.track = track;
    }

    public RemoteVideoTrack getRemoteVideoTrack() {
        return track;
    }
}
