// Stand-in for com.twilio.chat.ProgressListener (Twilio Programmable Chat SDK), which no registry
// serves: progress of a media transfer, on the main looper.
package com.twilio.chat;

public abstract class ProgressListener {
    public abstract void onStarted();

    public abstract void onProgress(long bytes);

    public abstract void onCompleted(String mediaSid);
}
