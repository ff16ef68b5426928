// Stand-in for com.twilio.chat.User (Twilio Programmable Chat SDK), which no registry serves:
// the client's own user in the in-memory ChatService.
package com.twilio.chat;

public class User {

    public enum UpdateReason { FRIENDLY_NAME, ATTRIBUTES }

    private final ChatClient client;
    private final String identity;

    User(ChatClient client, String identity) {
        this.client = client;
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public String getFriendlyName() {
        synchronized (ChatService.LOCK) {
            return ChatService.user(identity).friendlyName;
        }
    }

    public void setFriendlyName(String friendlyName, StatusListener listener) {
        synchronized (ChatService.LOCK) {
            // The name changes only in the in-process ChatService, where the SDK sends it to the
            // Twilio service.
            ChatService.user(identity).friendlyName = friendlyName;
        }
        ChatService.post(() -> {
            listener.onSuccess();
            ChatClientListener clientListener = client.listener();
            if (clientListener != null) clientListener.onUserUpdated(this, UpdateReason.FRIENDLY_NAME);
        });
    }
}
