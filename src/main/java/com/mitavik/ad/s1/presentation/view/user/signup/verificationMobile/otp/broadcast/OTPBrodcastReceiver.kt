/*
 * Receives the SMS Retriever broadcast and passes the outcome to callbacks held in OtpListener. On
 * success it takes a six-digit code from the message text and calls otpReceived; on timeout it
 * calls otpTimeOut. Callbacks must be assigned before the broadcast arrives, because unset ones
 * are skipped silently.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.otp.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber
import java.util.regex.Pattern

class OTPBrodcastReceiver : BroadcastReceiver() {

    /**
     * Being an object, these callbacks are process-wide and shared by every receiver instance the
     * system creates.
     */
    object OtpListener {
        var otpReceived: ((code: String) -> Unit)? = null
        var otpTimeOut: (() -> Unit)? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        if(SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extra = intent.extras
            val status = extra!![SmsRetriever.EXTRA_STATUS] as Status
            // Any status other than success or timeout is ignored.
            when(status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extra[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                    Timber.d("OTP_Message: $message")
                    // The code is the first run of six digits in the SMS
                    val pattern = Pattern.compile("(\\d{6})")
                    val matcher = pattern.matcher(message)
                    if (matcher.find()) {
                        // group() returns the first match only, so "Code 123456, ref 7890123"
                        // yields 123456.
                        OtpListener.otpReceived?.invoke(matcher.group())
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    OtpListener.otpTimeOut?.invoke()
                }
            }
        }
    }
}
