// Stand-in for com.twilio.video.Video (Twilio Programmable Video SDK), whose native code can't load on
// the JVM: connects this device to an in-memory room. Rooms are kept here by name; the access token
// names the room (on the service its grant does), so a test reaches the room the app joined with
// room(token) and acts there for the other side.
package com.twilio.video;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public abstract class Video {

    private static final Map<String, Room> rooms = new HashMap<>();

    private Video() {
    }

    /** Joins the room the token names; the listener hears onConnected on the main thread. */
    public static synchronized Room connect(Context context, ConnectOptions options, Room.Listener listener) {
        // Returns the same Room object each time a token repeats, so a reconnect reuses it with
        // its remote participants, unlike the SDK, which returns a new Room per call.
        Room room = room(options.getAccessToken());
        room.connect(options, listener);
        return room;
    }

    /** The room of that name, made empty the first time it is asked for. */
    public static synchronized Room room(String name) {
        return rooms.computeIfAbsent(name, Room::new);
    }

    /** Forgets every room (between tests). */
    public static synchronized void reset() {
        rooms.clear();
    }
}
