// Stand-in for com.twilio.video.EncodingParameters (Twilio Programmable Video SDK): the most bits per
// second a participant sends of audio and of video (0: no limit).
package com.twilio.video;

public class EncodingParameters {

    public final int maxAudioBitrate;
    public final int maxVideoBitrate;

    public EncodingParameters(int maxAudioBitrate, int maxVideoBitrate) {
        this.maxAudioBitrate = maxAudioBitrate;
        this.maxVideoBitrate = maxVideoBitrate;
    }
}
