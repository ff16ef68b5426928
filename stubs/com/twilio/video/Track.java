// Stand-in for com.twilio.video.Track (Twilio Programmable Video SDK): a named media track that is
// enabled or not.
package com.twilio.video;

public abstract class Track {

    private final String name;
    boolean enabled;

    Track(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
