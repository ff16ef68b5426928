// Stand-in for com.twilio.chat.ChannelDescriptor (Twilio Programmable Chat SDK), which no registry
// serves: a snapshot of a channel taken when the channel list was read.
package com.twilio.chat;

public class ChannelDescriptor {

    private final ChatClient client;
    private final ChatService.ChannelData data;
    private final long unconsumedMessagesCount;

    ChannelDescriptor(ChatClient client, ChatService.ChannelData data, long unconsumedMessagesCount) {
        this.client = client;
        this.data = data;
        this.unconsumedMessagesCount = unconsumedMessagesCount;
    }

    public String getSid() {
        return data.sid;
    }

    /** Messages after the member's last consumed one (its own messages count as consumed). */
    public Long getUnconsumedMessagesCount() {
        return unconsumedMessagesCount;
    }

    public void getChannel(CallbackListener<Channel> listener) {
        Channel channel = client.channelHandle(data);
        ChatService.post(() -> listener.onSuccess(channel));
    }
}
