// Stand-in for com.twilio.chat.Attributes (Twilio Programmable Chat SDK), which no registry serves:
// the JSON attributes of a channel or message.
package com.twilio.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class Attributes {

    private final JSONObject jsonObject;

    public Attributes(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Attributes that are not a JSON object throw here, while the SDK also holds arrays, strings,
     * numbers and booleans.
     */
    static Attributes parse(String json) {
        try {
            return new Attributes(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalStateException("Stored attributes are not a JSON object: " + json, e);
        }
    }

    /** The attributes as a JSON object, or null when they are not one. */
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    /** The attributes as a plain string value, or null when they are not one (here they are always objects). */
    public String getString() {
        return null;
    }

    String toJson() {
        return jsonObject == null ? "{}" : jsonObject.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
