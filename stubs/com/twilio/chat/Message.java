// Stand-in for com.twilio.chat.Message (Twilio Programmable Chat SDK), which no registry serves:
// a message stored in the in-memory ChatService, with its media held there too.
package com.twilio.chat;

import java.io.InputStream;
import java.io.OutputStream;

public class Message {

    public enum UpdateReason { BODY, ATTRIBUTES }

    /** What to send: a body, attributes, and/or a media file. */
    public static class Options {
        String body;
        Attributes attributes;
        InputStream mediaStream;
        String mediaType;
        String mediaFileName;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }

        public Options withAttributes(Attributes attributes) {
            this.attributes = attributes;
            return this;
        }

        public Options withMedia(InputStream stream, String contentType) {
            this.mediaStream = stream;
            this.mediaType = contentType;
            return this;
        }

        public Options withMediaFileName(String fileName) {
            this.mediaFileName = fileName;
            return this;
        }
    }

    public static class Media {
        private final ChatService.MediaData data;

        Media(ChatService.MediaData data) {
            this.data = data;
        }

        public String getSid() {
            return data.sid;
        }

        public String getFileName() {
            return data.fileName;
        }

        public long getSize() {
            return data.bytes.length;
        }

        /** Writes the media into output on a worker thread; the listeners run on the main looper. */
        public void download(OutputStream output, StatusListener listener, ProgressListener progress) {
            ChatService.post(progress::onStarted);
            ChatService.worker.execute(() -> {
                try {
                    output.write(data.bytes);
                    output.flush();
                } catch (Exception e) {
                    ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_MEDIA,
                            "Media could not be written: " + e)));
                    return;
                }
                ChatService.post(() -> {
                    progress.onProgress(data.bytes.length);
                    progress.onCompleted(data.sid);
                    listener.onSuccess();
                });
            });
        }
    }

    private final ChatService.MessageData data;

    Message(ChatService.MessageData data) {
        this.data = data;
    }

    public static Options options() {
        return new Options();
    }

    public String getAuthor() {
        return data.author;
    }

    public String getMessageBody() {
        return data.body;
    }

    /** ISO 8601 in UTC, e.g. 2024-05-01T09:40:00.000Z. */
    public String getDateCreated() {
        return data.dateCreated;
    }

    public Attributes getAttributes() {
        return Attributes.parse(data.attributes);
    }

    public boolean hasMedia() {
        return data.media != null;
    }

    /** The message's media, or null when it has none. */
    public Media getMedia() {
        return data.media == null ? null : new Media(data.media);
    }
}
