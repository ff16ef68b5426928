// Stand-in for com.twilio.chat.Member (Twilio Programmable Chat SDK), which no registry serves:
// a member of a channel of the in-memory ChatService.
package com.twilio.chat;

public class Member {

    public enum UpdateReason { LAST_CONSUMED_MESSAGE_INDEX, ATTRIBUTES }

    private final String identity;

    Member(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public void getUserDescriptor(CallbackListener<UserDescriptor> listener) {
        UserDescriptor descriptor;
        synchronized (ChatService.LOCK) {
            descriptor = new UserDescriptor(ChatService.user(identity));
        }
        ChatService.post(() -> listener.onSuccess(descriptor));
    }
}
