// Stand-in for com.twilio.video.RemoteVideoTrack (Twilio Programmable Video SDK): video another
// participant sends, which this device has subscribed to.
package com.twilio.video;

public class RemoteVideoTrack extends VideoTrack {

    RemoteVideoTrack(String name) {
        super(name, true);
    }
}
