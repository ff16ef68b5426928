// Stand-in for com.twilio.video.TwilioException (Twilio Programmable Video SDK), whose native code can't
// load on the JVM: the error a room or a participant's track reports.
package com.twilio.video;

public class TwilioException extends Exception {

    private final int code;

    public TwilioException(int code, String message) {
        super(message);
        this.code = code;
    }
}
