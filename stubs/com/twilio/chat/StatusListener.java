// Stand-in for com.twilio.chat.StatusListener (Twilio Programmable Chat SDK), which no registry
// serves: the outcome of a call, on the main looper. A failure not overridden is logged.
package com.twilio.chat;

import android.util.Log;

public abstract class StatusListener {
    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
        Log.w("TwilioChat", "Call failed: " + errorInfo);
    }
}
