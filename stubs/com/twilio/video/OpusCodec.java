// Stand-in for com.twilio.video.OpusCodec (Twilio Programmable Video SDK): the Opus audio codec a
// participant prefers when it joins a room.
package com.twilio.video;

public class OpusCodec extends AudioCodec {

    public OpusCodec() {
        super("opus");
    }
}
