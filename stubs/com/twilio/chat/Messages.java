// Stand-in for com.twilio.chat.Messages (Twilio Programmable Chat SDK), which no registry serves:
// reads and sends a channel's messages in the in-memory ChatService. Lists are oldest first.
package com.twilio.chat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Messages {

    private final Channel channel;

    Messages(Channel channel) {
        this.channel = channel;
    }

    /** The newest count messages. */
    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        List<Message> result = new ArrayList<>();
        synchronized (ChatService.LOCK) {
            List<ChatService.MessageData> all = channel.data.messages;
            for (int i = Math.max(0, all.size() - count); i < all.size(); i++) result.add(new Message(all.get(i)));
        }
        ChatService.post(() -> listener.onSuccess(result));
    }

    /** Up to count messages ending at index (inclusive). */
    public void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener) {
        List<Message> result = new ArrayList<>();
        synchronized (ChatService.LOCK) {
            List<ChatService.MessageData> all = channel.data.messages;
            for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
                if (all.get(i).index <= index) result.add(0, new Message(all.get(i)));
            }
        }
        ChatService.post(() -> listener.onSuccess(result));
    }

    /** Up to count messages starting at index (inclusive). */
    public void getMessagesAfter(long index, int count, CallbackListener<List<Message>> listener) {
        List<Message> result = new ArrayList<>();
        synchronized (ChatService.LOCK) {
            for (ChatService.MessageData data : channel.data.messages) {
                if (result.size() >= count) break;
                if (data.index >= index) result.add(new Message(data));
            }
        }
        ChatService.post(() -> listener.onSuccess(result));
    }

    /** Sends as the client's identity, which must be a member of the channel. */
    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        // Unlike the SDK, which sends the message to the Twilio service, this stub stores it in
        // the in-process ChatService. The membership check and the media read run on the worker
        // thread, and each listener call is posted back.
        ChatService.worker.execute(() -> {
            boolean member;
            synchronized (ChatService.LOCK) {
                member = channel.data.members.containsKey(channel.client.identity);
            }
            if (!member) {
                ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_NOT_MEMBER,
                        "User is not a member of channel " + channel.data.sid)));
                return;
            }
            ChatService.MediaData media = null;
            if (options.mediaStream != null || options.mediaType != null) {
                try (InputStream input = options.mediaStream) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = input.read(buffer)) != -1) bytes.write(buffer, 0, read);
                    media = new ChatService.MediaData(ChatService.newSid("ME"), options.mediaFileName,
                            options.mediaType, bytes.toByteArray());
                } catch (Exception e) {
                    ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_MEDIA,
                            "Media could not be read: " + e)));
                    return;
                }
            }
            String attributes = options.attributes == null ? "{}" : options.attributes.toJson();
            ChatService.MessageData sent = ChatService.addMessage(channel.data, channel.client.identity,
                    options.body, attributes, media);
            ChatService.post(() -> listener.onSuccess(new Message(sent)));
        });
    }
}
