// Stand-in for com.twilio.video.Vp8Codec (Twilio Programmable Video SDK): the VP8 video codec, with
// or without simulcast.
package com.twilio.video;

public class Vp8Codec extends VideoCodec {

    public final boolean simulcast;

    public Vp8Codec(boolean simulcast) {
        super("VP8");
        this.simulcast = simulcast;
    }
}
