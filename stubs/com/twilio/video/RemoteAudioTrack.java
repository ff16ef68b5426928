// Stand-in for com.twilio.video.RemoteAudioTrack (Twilio Programmable Video SDK): sound another
// participant sends, which this device has subscribed to.
package com.twilio.video;

public class RemoteAudioTrack extends AudioTrack {

    RemoteAudioTrack(String name) {
        super(name, true);
    }
}
