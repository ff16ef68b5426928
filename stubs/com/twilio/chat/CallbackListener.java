// Stand-in for com.twilio.chat.CallbackListener (Twilio Programmable Chat SDK), which no registry
// serves: the result of a call, on the main looper. A failure not overridden is logged.
package com.twilio.chat;

import android.util.Log;

public abstract class CallbackListener<T> {
    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
        Log.w("TwilioChat", "Call failed: " + errorInfo);
    }
}
