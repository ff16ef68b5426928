// Stand-in for com.twilio.chat.internal.DateUtils (Twilio Programmable Chat SDK), which no
// registry serves: reads the ISO 8601 UTC dates that the chat service gives messages.
package com.twilio.chat.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

    private DateUtils() {
    }

    /** Parses e.g. 2024-05-01T09:40:00.000Z or 2024-05-01T09:40:00Z; null when it is neither. */
    public static Date parseIso8601DateTime(String text) {
        if (text == null) return null;
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
