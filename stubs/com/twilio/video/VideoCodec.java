// Stand-in for com.twilio.video.VideoCodec (Twilio Programmable Video SDK): a video codec named in
// the connect options.
package com.twilio.video;

public abstract class VideoCodec {

    public final String name;

    protected VideoCodec(String name) {
        this.name = name;
    }
}
