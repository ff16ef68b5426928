// Stand-in for com.twilio.video.Room (Twilio Programmable Video SDK), whose native code can't load on
// the JVM: an in-memory room with this device's participant and the others. A test acts for the other
// side through join/leave (e.g. the doctor joining); the listener hears of every change on the main
// thread.
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Room {

    public enum State {
        CONNECTING,
        CONNECTED,
        DISCONNECTED
    }

    /**
     * This stub never calls onConnectFailure, onReconnecting, onReconnected or the recording
     * methods, so connecting always succeeds; the SDK calls them on those events.
     */
    public interface Listener {
        void onConnected(Room room);

        void onConnectFailure(Room room, TwilioException twilioException);

        void onReconnecting(Room room, TwilioException twilioException);

        void onReconnected(Room room);

        void onDisconnected(Room room, TwilioException twilioException);

        void onParticipantConnected(Room room, RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(Room room, RemoteParticipant remoteParticipant);

        void onRecordingStarted(Room room);

        void onRecordingStopped(Room room);
    }

    private final String name;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();
    private State state = State.DISCONNECTED;
    private LocalParticipant localParticipant;
    private Listener listener;

    Room(String name) {
        this.name = name;
    }

    public State getState() {
        return state;
    }

    /** This device in the room, or null while it is not connected. */
    public LocalParticipant getLocalParticipant() {
        return state == State.CONNECTED ? localParticipant : null;
    }

    public List<RemoteParticipant> getRemoteParticipants() {
        return Collections.unmodifiableList(new ArrayList<>(remoteParticipants));
    }

    /** This device joins with the options' tracks; the listener hears onConnected on the main thread. */
    void connect(ConnectOptions options, Listener listener) {
        this.listener = listener;
        localParticipant = new LocalParticipant(options.getAudioTracks(), options.getVideoTracks());
        state = State.CONNECTING;
        mainThread.post(() -> {
            if (state == State.CONNECTING) {
                state = State.CONNECTED;
                listener.onConnected(this);
            }
        });
    }

    /** This device leaves; the others stay in the room. */
    public void disconnect() {
        if (state == State.DISCONNECTED) {
            return;
        }
        state = State.DISCONNECTED;
        localParticipant = null;
        Listener leaving = listener;
        listener = null;
        mainThread.post(() -> leaving.onDisconnected(this, null));
    }

    /** Another participant joins (for a test acting as that participant). */
    public RemoteParticipant join(String identity) {
        RemoteParticipant participant = new RemoteParticipant(identity);
        remoteParticipants.add(participant);
        mainThread.post(() -> {
            if (state == State.CONNECTED && listener != null) {
                listener.onParticipantConnected(this, participant);
            }
        });
        return participant;
    }

    /** Another participant leaves (for a test acting as that participant). */
    public void leave(RemoteParticipant participant) {
        if (!remoteParticipants.remove(participant)) {
            return;
        }
        mainThread.post(() -> {
            if (state == State.CONNECTED && listener != null) {
                listener.onParticipantDisconnected(this, participant);
            }
        });
    }
}
