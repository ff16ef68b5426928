// Stand-in for com.twilio.video.RemoteDataTrack (Twilio Programmable Video SDK): a data track of
// another participant. The app only names it in its participant listener; the stand-in sends none.
package com.twilio.video;

public class RemoteDataTrack {

    private RemoteDataTrack() {
    }
}
