// Stand-in for com.twilio.video.VideoView (Twilio Programmable Video SDK), whose native renderer can't
// load on the JVM: a plain View that a video track draws into; it keeps only whether it is mirrored.
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VideoView extends View {

    private boolean mirror;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        // Only stores the flag; the SDK's view also mirrors drawn frames.
        this.mirror = mirror;
    }

    public boolean getMirror() {
        return mirror;
    }
}
