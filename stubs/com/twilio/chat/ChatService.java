// Stand-in for the Twilio Programmable Chat service (the server that the com.twilio.chat SDK talks
// to), which no registry serves. One in-memory service per process, shared by every ChatClient:
// it keeps users, channels, members and messages (media bytes included) for real, so that what one
// party sends reaches the other parties' listeners. The static methods below are the server side
// (what the backend or the doctor's side does): create channels, add members, set users, post and
// read messages.
package com.twilio.chat;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ChatService {

    static final int ERROR_INVALID_TOKEN = 20101;
    static final int ERROR_TOKEN_EXPIRED = 20104;
    static final int ERROR_NOT_FOUND = 50300;
    static final int ERROR_NOT_MEMBER = 50400;
    static final int ERROR_MEDIA = 50500;

    static final class UserData {
        final String identity;
        String friendlyName;
        String attributes = "{}";

        UserData(String identity) {
            this.identity = identity;
        }
    }

    static final class MediaData {
        final String sid;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        MediaData(String sid, String fileName, String contentType, byte[] bytes) {
            this.sid = sid;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class MessageData {
        final String sid;
        final long index;
        final String author;
        final String body;
        final String attributes;
        final String dateCreated;
        final MediaData media;

        MessageData(String sid, long index, String author, String body, String attributes,
                    String dateCreated, MediaData media) {
            this.sid = sid;
            this.index = index;
            this.author = author;
            this.body = body;
            this.attributes = attributes;
            this.dateCreated = dateCreated;
            this.media = media;
        }
    }

    static final class ChannelData {
        final String sid;
        String attributes;
        /** Member identity to the index of the last message it has consumed (null: none yet). */
        final Map<String, Long> members = new LinkedHashMap<>();
        final List<MessageData> messages = new ArrayList<>();

        ChannelData(String sid, String attributes) {
            this.sid = sid;
            this.attributes = attributes;
        }

        Long lastMessageIndex() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1).index;
        }

        long unconsumedCount(String identity) {
            Long consumed = members.get(identity);
            long count = 0;
            for (MessageData message : messages) {
                if (consumed == null || message.index > consumed) count++;
            }
            return count;
        }
    }

    static final Object LOCK = new Object();
    static final Map<String, UserData> users = new LinkedHashMap<>();
    static final Map<String, ChannelData> channels = new LinkedHashMap<>();
    static final Map<String, String> fcmTokens = new LinkedHashMap<>();
    static final Set<ChatClient> clients = Collections.newSetFromMap(new WeakHashMap<>());
    static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "twilio-chat-service");
        thread.setDaemon(true);
        return thread;
    });
    private static long nextSid = 1;

    private ChatService() {
    }

    // ---- server side ----

    /** Creates a channel (or replaces its attributes if it exists). */
    public static void createChannel(String sid, JSONObject attributes) {
        synchronized (LOCK) {
            String text = attributes == null ? "{}" : attributes.toString();
            ChannelData channel = channels.get(sid);
            if (channel == null) channels.put(sid, new ChannelData(sid, text));
            else channel.attributes = text;
        }
    }

    public static void addMember(String channelSid, String identity) {
        synchronized (LOCK) {
            ChannelData channel = requireChannel(channelSid);
            user(identity);
            if (!channel.members.containsKey(identity)) channel.members.put(identity, null);
        }
    }

    public static void setUser(String identity, String friendlyName, JSONObject attributes) {
        synchronized (LOCK) {
            UserData user = user(identity);
            user.friendlyName = friendlyName;
            user.attributes = attributes == null ? "{}" : attributes.toString();
        }
    }

    /** Posts a message as author (e.g. the doctor); the app's listeners get it on the main looper. */
    public static void postMessage(String channelSid, String author, String body, JSONObject attributes) {
        addMessage(requireChannelLocked(channelSid), author, body,
                attributes == null ? "{}" : attributes.toString(), null);
    }

    /** Posts a media file as author (e.g. the doctor sends a document). */
    public static void postMedia(String channelSid, String author, String fileName, String contentType, byte[] bytes) {
        addMessage(requireChannelLocked(channelSid), author, null, "{}",
                new MediaData(newSid("ME"), fileName, contentType, bytes));
    }

    /** Every message of the channel, oldest first. */
    public static List<Message> messages(String channelSid) {
        synchronized (LOCK) {
            List<Message> result = new ArrayList<>();
            for (MessageData data : requireChannel(channelSid).messages) result.add(new Message(data));
            return result;
        }
    }

    /** The FCM token last registered for identity, or null. */
    public static String fcmToken(String identity) {
        synchronized (LOCK) {
            return fcmTokens.get(identity);
        }
    }

    /** Forgets every user, channel, message and token. */
    public static void reset() {
        synchronized (LOCK) {
            users.clear();
            channels.clear();
            fcmTokens.clear();
        }
    }

    // ---- shared by the SDK classes ----

    static UserData user(String identity) {
        synchronized (LOCK) {
            UserData user = users.get(identity);
            if (user == null) {
                user = new UserData(identity);
                users.put(identity, user);
            }
            return user;
        }
    }

    static ChannelData channel(String sid) {
        synchronized (LOCK) {
            return channels.get(sid);
        }
    }

    private static ChannelData requireChannel(String sid) {
        ChannelData channel = channels.get(sid);
        if (channel == null) throw new IllegalArgumentException("No channel " + sid);
        return channel;
    }

    private static ChannelData requireChannelLocked(String sid) {
        synchronized (LOCK) {
            return requireChannel(sid);
        }
    }

    /**
     * The sid is the prefix followed by a 30-digit decimal counter, for example IM with 29 zeros
     * and 1, so it is 32 characters long, while Twilio's sids are 34 characters: the prefix and 32
     * hex digits.
     */
    static String newSid(String prefix) {
        synchronized (LOCK) {
            return String.format(Locale.US, "%s%030d", prefix, nextSid++);
        }
    }

    /** Stores a message and tells every connected client; the author has consumed up to it. */
    static MessageData addMessage(ChannelData channel, String author, String body, String attributes,
                                  MediaData media) {
        MessageData message;
        List<ChatClient> targets;
        synchronized (LOCK) {
            Long last = channel.lastMessageIndex();
            long index = last == null ? 0 : last + 1;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            message = new MessageData(newSid("IM"), index, author, body, attributes,
                    format.format(new Date()), media);
            channel.messages.add(message);
            if (channel.members.containsKey(author)) channel.members.put(author, index);
            targets = new ArrayList<>(clients);
        }
        for (ChatClient client : targets) client.deliverMessage(channel, message);
        return message;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
