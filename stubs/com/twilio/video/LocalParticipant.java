// Stand-in for com.twilio.video.LocalParticipant (Twilio Programmable Video SDK): this device in a room
// and the tracks it publishes there.
package com.twilio.video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalParticipant {

    private final List<LocalAudioTrack> audioTracks = new ArrayList<>();
    private final List<LocalVideoTrack> videoTracks = new ArrayList<>();

    LocalParticipant(List<LocalAudioTrack> audioTracks, List<LocalVideoTrack> videoTracks) {
        this.audioTracks.addAll(audioTracks);
        this.videoTracks.addAll(videoTracks);
    }

    /** False when the track is published already. */
    public boolean publishTrack(LocalVideoTrack track) {
        if (videoTracks.contains(track)) {
            return false;
        }
        // Only lists the track, unlike the SDK, which also reports publishing to a
        // LocalParticipant.Listener.
        return videoTracks.add(track);
    }

    public boolean unpublishTrack(LocalVideoTrack track) {
        return videoTracks.remove(track);
    }

    public List<LocalAudioTrack> getLocalAudioTracks() {
        return Collections.unmodifiableList(new ArrayList<>(audioTracks));
    }

    public List<LocalVideoTrack> getLocalVideoTracks() {
        return Collections.unmodifiableList(new ArrayList<>(videoTracks));
    }
}
