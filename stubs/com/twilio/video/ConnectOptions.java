// Stand-in for com.twilio.video.ConnectOptions (Twilio Programmable Video SDK): how to join a room —
// the access token and the tracks, codecs and bitrates to send.
package com.twilio.video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectOptions {

    private final Builder builder;

    private ConnectOptions(Builder builder) {
        this.builder = builder;
    }

    public String getAccessToken() {
        return builder.accessToken;
    }

    public List<LocalAudioTrack> getAudioTracks() {
        return Collections.unmodifiableList(builder.audioTracks);
    }

    public List<LocalVideoTrack> getVideoTracks() {
        return Collections.unmodifiableList(builder.videoTracks);
    }

    public static class Builder {

        private final String accessToken;
        private final List<LocalAudioTrack> audioTracks = new ArrayList<>();
        private final List<LocalVideoTrack> videoTracks = new ArrayList<>();
        private final List<AudioCodec> audioCodecs = new ArrayList<>();
        private final List<VideoCodec> videoCodecs = new ArrayList<>();
        private EncodingParameters encodingParameters;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public Builder audioTracks(List<LocalAudioTrack> tracks) {
            audioTracks.clear();
            audioTracks.addAll(tracks);
            return this;
        }

        public Builder videoTracks(List<LocalVideoTrack> tracks) {
            videoTracks.clear();
            videoTracks.addAll(tracks);
            return this;
        }

        public Builder preferAudioCodecs(List<? extends AudioCodec> codecs) {
            audioCodecs.clear();
            audioCodecs.addAll(codecs);
            return this;
        }

        public Builder preferVideoCodecs(List<? extends VideoCodec> codecs) {
            videoCodecs.clear();
            videoCodecs.addAll(codecs);
            return this;
        }

        public Builder encodingParameters(EncodingParameters parameters) {
            encodingParameters = parameters;
            return this;
        }

        /**
         * This stub builds with any token, null included, while the SDK's build() rejects a null
         * token.
         */
        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
