// Stand-in for com.twilio.chat.ChatClient (Twilio Programmable Chat SDK), which no registry serves.
// A client talks to the in-memory ChatService as the identity that its access token names: the
// token is a JWT whose payload carries grants.identity (and may carry exp, in seconds). Results
// and events arrive on the main looper.
package com.twilio.chat;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ChatClient {

    public enum ConnectionState { CONNECTING, CONNECTED, DISCONNECTED, DENIED, ERROR, FATAL_ERROR }

    public enum SynchronizationStatus { STARTED, CHANNELS_COMPLETED, COMPLETED, FAILED }

    /** Connection settings; the in-memory service needs none. */
    public static class Properties {
        public static class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }

    public static class FCMToken {
        final String token;

        public FCMToken(String token) {
            this.token = token;
        }
    }

    private static final long ABOUT_TO_EXPIRE_MILLIS = 3 * 60 * 1000L;

    final String identity;
    private final Channels channels = new Channels(this);
    private final Users users;
    private final Map<String, Channel> channelHandles = new HashMap<>();
    private volatile ChatClientListener listener;
    private long tokenGeneration = 0;

    private ChatClient(String identity) {
        this.identity = identity;
        this.users = new Users(new User(this, identity));
    }

    public static void create(Context context, String accessToken, Properties properties,
                              CallbackListener<ChatClient> listener) {
        // The context and properties are ignored. The token's signature is never checked: only its
        // payload is decoded, whereas the real client is accepted only once the Twilio service has
        // validated the whole token.
        JSONObject claims = claims(accessToken);
        String identity = claims == null ? null : identity(claims);
        if (identity == null || identity.isEmpty()) {
            ChatService.post(() -> listener.onError(
                    new ErrorInfo(ChatService.ERROR_INVALID_TOKEN, "Invalid access token")));
            return;
        }
        if (expired(claims)) {
            ChatService.post(() -> listener.onError(
                    new ErrorInfo(ChatService.ERROR_TOKEN_EXPIRED, "Access token expired")));
            return;
        }
        ChatService.user(identity);
        ChatClient client = new ChatClient(identity);
        synchronized (ChatService.LOCK) {
            ChatService.clients.add(client);
        }
        client.watchExpiry(claims);
        ChatService.post(() -> listener.onSuccess(client));
    }

    public void setListener(ChatClientListener listener) {
        this.listener = listener;
    }

    public Channels getChannels() {
        return channels;
    }

    public Users getUsers() {
        return users;
    }

    public void updateToken(String accessToken, StatusListener listener) {
        JSONObject claims = claims(accessToken);
        if (claims == null || !identity.equals(identity(claims)) || expired(claims)) {
            ChatService.post(() -> listener.onError(
                    new ErrorInfo(ChatService.ERROR_INVALID_TOKEN, "Invalid access token")));
            return;
        }
        watchExpiry(claims);
        ChatService.post(listener::onSuccess);
    }

    public void registerFCMToken(FCMToken token, StatusListener listener) {
        synchronized (ChatService.LOCK) {
            // The FCM token is only stored in the in-memory service; the SDK registers it with
            // Twilio so that push notifications reach the device.
            ChatService.fcmTokens.put(identity, token.token);
        }
        ChatService.post(() -> {
            listener.onSuccess();
            ChatClientListener clientListener = this.listener;
            if (clientListener != null) clientListener.onNotificationSubscribed();
        });
    }

    // ---- used by the other classes of the stand-in ----

    Channel channelHandle(ChatService.ChannelData data) {
        synchronized (channelHandles) {
            Channel channel = channelHandles.get(data.sid);
            if (channel == null) {
                channel = new Channel(this, data);
                channelHandles.put(data.sid, channel);
            }
            return channel;
        }
    }

    void deliverMessage(ChatService.ChannelData data, ChatService.MessageData message) {
        Channel handle;
        synchronized (channelHandles) {
            handle = channelHandles.get(data.sid);
        }
        boolean member;
        synchronized (ChatService.LOCK) {
            member = data.members.containsKey(identity);
        }
        if (handle == null && !member) return;
        Channel channel = handle != null ? handle : channelHandle(data);
        ChatService.post(() -> {
            channel.onMessageAdded(new Message(message));
            ChatClientListener clientListener = listener;
            if (member && clientListener != null) {
                clientListener.onChannelUpdated(channel, Channel.UpdateReason.LAST_MESSAGE);
            }
        });
    }

    ChatClientListener listener() {
        return listener;
    }

    private void watchExpiry(JSONObject claims) {
        long exp = claims.optLong("exp", 0);
        if (exp <= 0) return;
        long generation;
        synchronized (this) {
            generation = ++tokenGeneration;
        }
        long left = exp * 1000 - System.currentTimeMillis();
        ChatService.postDelayed(() -> {
            ChatClientListener clientListener = listener;
            if (isCurrentToken(generation) && clientListener != null) clientListener.onTokenAboutToExpire();
        }, Math.max(0, left - ABOUT_TO_EXPIRE_MILLIS));
        ChatService.postDelayed(() -> {
            ChatClientListener clientListener = listener;
            if (isCurrentToken(generation) && clientListener != null) clientListener.onTokenExpired();
        }, Math.max(0, left));
    }

    private synchronized boolean isCurrentToken(long generation) {
        return generation == tokenGeneration;
    }

    private static JSONObject claims(String accessToken) {
        if (accessToken == null) return null;
        String[] parts = accessToken.split("\\.");
        if (parts.length < 2) return null;
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    private static String identity(JSONObject claims) {
        JSONObject grants = claims.optJSONObject("grants");
        return grants == null ? null : grants.optString("identity", null);
    }

    private static boolean expired(JSONObject claims) {
        long exp = claims.optLong("exp", 0);
        return exp > 0 && exp * 1000 <= System.currentTimeMillis();
    }
}
