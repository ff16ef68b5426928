// Stand-in for com.twilio.chat.Channel (Twilio Programmable Chat SDK), which no registry serves.
// A client's handle on a channel of the in-memory ChatService: it reads the service's current
// state, and its listeners get the channel's new messages on the main looper. The service is in
// memory, so a handle is fully synchronized as soon as it is handed out.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Channel {

    public enum SynchronizationStatus {
        NONE, IDENTIFIER, METADATA, ALL, FAILED;

        public boolean isAtLeast(SynchronizationStatus other) {
            return this != FAILED && other != FAILED && ordinal() >= other.ordinal();
        }
    }

    public enum UpdateReason { LAST_MESSAGE, LAST_CONSUMED_MESSAGE_INDEX, ATTRIBUTES }

    final ChatClient client;
    final ChatService.ChannelData data;
    private final Messages messages;
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();

    Channel(ChatClient client, ChatService.ChannelData data) {
        this.client = client;
        this.data = data;
        this.messages = new Messages(this);
    }

    public String getSid() {
        return data.sid;
    }

    public SynchronizationStatus getSynchronizationStatus() {
        return SynchronizationStatus.ALL;
    }

    public Attributes getAttributes() {
        synchronized (ChatService.LOCK) {
            return Attributes.parse(data.attributes);
        }
    }

    /** Index of the newest message, or null while the channel has none. */
    public Long getLastMessageIndex() {
        synchronized (ChatService.LOCK) {
            return data.lastMessageIndex();
        }
    }

    public Messages getMessages() {
        return messages;
    }

    public Members getMembers() {
        List<Member> members = new ArrayList<>();
        synchronized (ChatService.LOCK) {
            for (String identity : data.members.keySet()) members.add(new Member(identity));
        }
        return new Members(members);
    }

    public void getMessagesCount(CallbackListener<Long> listener) {
        long count;
        synchronized (ChatService.LOCK) {
            count = data.messages.size();
        }
        ChatService.post(() -> listener.onSuccess(count));
    }

    public void join(StatusListener listener) {
        synchronized (ChatService.LOCK) {
            if (!data.members.containsKey(client.identity)) data.members.put(client.identity, null);
        }
        ChatService.post(() -> {
            listener.onSuccess();
            ChatClientListener clientListener = client.listener();
            if (clientListener != null) clientListener.onChannelJoined(this);
        });
    }

    public void addListener(ChannelListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    void onMessageAdded(Message message) {
        for (ChannelListener listener : listeners) listener.onMessageAdded(message);
    }
}
