// Stand-in for com.twilio.chat.Channels (Twilio Programmable Chat SDK), which no registry serves:
// looks channels up in the in-memory ChatService for one client.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

public class Channels {

    private static final int PAGE_SIZE = 50;

    private final ChatClient client;

    Channels(ChatClient client) {
        this.client = client;
    }

    public void getChannel(String channelSid, CallbackListener<Channel> listener) {
        ChatService.ChannelData data = ChatService.channel(channelSid);
        if (data == null) {
            ChatService.post(() -> listener.onError(
                    new ErrorInfo(ChatService.ERROR_NOT_FOUND, "Channel not found: " + channelSid)));
            return;
        }
        Channel channel = client.channelHandle(data);
        ChatService.post(() -> listener.onSuccess(channel));
    }

    /** The channels the client's identity is a member of, PAGE_SIZE to a page. */
    public void getUserChannelsList(CallbackListener<Paginator<ChannelDescriptor>> listener) {
        List<ChannelDescriptor> descriptors = new ArrayList<>();
        synchronized (ChatService.LOCK) {
            for (ChatService.ChannelData data : ChatService.channels.values()) {
                if (data.members.containsKey(client.identity)) {
                    descriptors.add(new ChannelDescriptor(client, data, data.unconsumedCount(client.identity)));
                }
            }
        }
        Paginator<ChannelDescriptor> paginator = new Paginator<>(descriptors, 0, PAGE_SIZE);
        ChatService.post(() -> listener.onSuccess(paginator));
    }
}
