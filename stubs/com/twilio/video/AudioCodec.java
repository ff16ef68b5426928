// Stand-in for com.twilio.video.AudioCodec (Twilio Programmable Video SDK): an audio codec named in
// the connect options.
package com.twilio.video;

public abstract class AudioCodec {

    public final String name;

    protected AudioCodec(String name) {
        this.name = name;
    }
}
