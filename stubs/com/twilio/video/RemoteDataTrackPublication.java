// Stand-in for com.twilio.video.RemoteDataTrackPublication (Twilio Programmable Video SDK): a published
// data track of another participant. The app only names it in its participant listener; the stand-in
// publishes none.
package com.twilio.video;

public class RemoteDataTrackPublication {

    private RemoteDataTrackPublication() {
    }
}
