// Stand-in for com.twilio.video.VideoTrack (Twilio Programmable Video SDK): a video track and the views
// it is drawn into.
package com.twilio.video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class VideoTrack extends Track {

    private final List<VideoView> renderers = new ArrayList<>();

    VideoTrack(String name, boolean enabled) {
        super(name, enabled);
    }

    public void addRenderer(VideoView renderer) {
        if (!renderers.contains(renderer)) {
            renderers.add(renderer);
        }
    }

    public void removeRenderer(VideoView renderer) {
        renderers.remove(renderer);
    }

    /** A copy, so callers may remove renderers while going through it. */
    public List<VideoView> getRenderers() {
        return Collections.unmodifiableList(new ArrayList<>(renderers));
    }
}
