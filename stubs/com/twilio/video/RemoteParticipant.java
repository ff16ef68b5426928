// Stand-in for com.twilio.video.RemoteParticipant (Twilio Programmable Video SDK): another participant
// of a room (e.g. the doctor). A test acts for that participant: publishAudioTrack/publishVideoTrack
// publish its media, which this device subscribes to at once; the listener hears of it on the main
// thread.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemoteParticipant {

    /**
     * This stub never calls the unpublished, unsubscribed, subscription-failed, enabled or
     * disabled methods, nor any data-track method; the SDK calls them when those events happen.
     */
    public interface Listener {
        void onAudioTrackPublished(RemoteParticipant participant, RemoteAudioTrackPublication publication);

        void onAudioTrackUnpublished(RemoteParticipant participant, RemoteAudioTrackPublication publication);

        void onAudioTrackSubscribed(RemoteParticipant participant, RemoteAudioTrackPublication publication, RemoteAudioTrack track);

        void onAudioTrackSubscriptionFailed(RemoteParticipant participant, RemoteAudioTrackPublication publication, TwilioException exception);

        void onAudioTrackUnsubscribed(RemoteParticipant participant, RemoteAudioTrackPublication publication, RemoteAudioTrack track);

        void onVideoTrackPublished(RemoteParticipant participant, RemoteVideoTrackPublication publication);

        void onVideoTrackUnpublished(RemoteParticipant participant, RemoteVideoTrackPublication publication);

        void onVideoTrackSubscribed(RemoteParticipant participant, RemoteVideoTrackPublication publication, RemoteVideoTrack track);

        void onVideoTrackSubscriptionFailed(RemoteParticipant participant, RemoteVideoTrackPublication publication, TwilioException exception);

        void onVideoTrackUnsubscribed(RemoteParticipant participant, RemoteVideoTrackPublication publication, RemoteVideoTrack track);

        void onDataTrackPublished(RemoteParticipant participant, RemoteDataTrackPublication publication);

        void onDataTrackUnpublished(RemoteParticipant participant, RemoteDataTrackPublication publication);

        void onDataTrackSubscribed(RemoteParticipant participant, RemoteDataTrackPublication publication, RemoteDataTrack track);

        void onDataTrackSubscriptionFailed(RemoteParticipant participant, RemoteDataTrackPublication publication, TwilioException exception);

        void onDataTrackUnsubscribed(RemoteParticipant participant, RemoteDataTrackPublication publication, RemoteDataTrack track);

        void onAudioTrackEnabled(RemoteParticipant participant, RemoteAudioTrackPublication publication);

        void onAudioTrackDisabled(RemoteParticipant participant, RemoteAudioTrackPublication publication);

        void onVideoTrackEnabled(RemoteParticipant participant, RemoteVideoTrackPublication publication);

        void onVideoTrackDisabled(RemoteParticipant participant, RemoteVideoTrackPublication publication);
    }

    private final String identity;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<RemoteAudioTrackPublication> audioTracks = new ArrayList<>();
    private final List<RemoteVideoTrackPublication> videoTracks = new ArrayList<>();
    private Listener listener;

    RemoteParticipant(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    /** Replaces any earlier listener. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<RemoteAudioTrackPublication> getRemoteAudioTracks() {
        return Collections.unmodifiableList(new ArrayList<>(audioTracks));
    }

    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return Collections.unmodifiableList(new ArrayList<>(videoTracks));
    }

    /** The participant publishes a microphone track (for a test acting as this participant). */
    public RemoteAudioTrack publishAudioTrack(String name) {
        RemoteAudioTrack track = new RemoteAudioTrack(name);
        RemoteAudioTrackPublication publication = new RemoteAudioTrackPublication(track);
        audioTracks.add(publication);
        // Published and subscribed arrive together in one post, and subscription never fails,
        // unlike the SDK, where onAudioTrackSubscribed may come later or
        // onAudioTrackSubscriptionFailed may come instead.
        mainThread.post(() -> {
            if (listener != null) {
                listener.onAudioTrackPublished(this, publication);
                listener.onAudioTrackSubscribed(this, publication, track);
            }
        });
        return track;
    }

    /** The participant publishes a camera track (for a test acting as this participant). */
    public RemoteVideoTrack publishVideoTrack(String name) {
        RemoteVideoTrack track = new RemoteVideoTrack(name);
        RemoteVideoTrackPublication publication = new RemoteVideoTrackPublication(track);
        videoTracks.add(publication);
        mainThread.post(() -> {
            if (listener != null) {
                listener.onVideoTrackPublished(this, publication);
                listener.onVideoTrackSubscribed(this, publication, track);
            }
        });
        return track;
    }
}
