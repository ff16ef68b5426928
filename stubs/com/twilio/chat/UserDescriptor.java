// Stand-in for com.twilio.chat.UserDescriptor (Twilio Programmable Chat SDK), which no registry
// serves: a snapshot of a user of the in-memory ChatService.
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDescriptor {

    private final String identity;
    private final String friendlyName;
    private final String attributes;

    UserDescriptor(ChatService.UserData user) {
        this.identity = user.identity;
        this.friendlyName = user.friendlyName;
        this.attributes = user.attributes;
    }

    public String getIdentity() {
        return identity;
    }

    /** The user's display name, or null when none was set. */
    public String getFriendlyName() {
        return friendlyName;
    }

    public JSONObject getAttributes() {
        try {
            return new JSONObject(attributes);
        } catch (JSONException e) {
            throw new IllegalStateException("Stored attributes are not a JSON object: " + attributes, e);
        }
    }
}
