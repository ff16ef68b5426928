/*
 * A WorkManager coroutine worker that fetches the device's Firebase instance token, hands it to
 * Freshchat and sends it to the backend through AuthApiFunctions. Its dependencies are injected
 * through Koin. A failed token fetch or a failed send returns retry, so WorkManager runs the work
 * again later. When preferences hold no access token the work ends with success without contacting
 * the server.
 */
package com.mitavik.ad.s1.presentation.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.iid.FirebaseInstanceId
import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.succeeded
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.KoinComponent
import org.koin.core.inject

class FirebaseTokenWorkManager(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val api: AuthApiFunctions by inject()
    private val preferencesDataSource: PreferencesDataSource by inject()

    override suspend fun doWork(): Result {

        val deviceToken = try {
            getFirebaseToken()
        } catch (throwable: Exception) {
            // Any exception from the token lookup, including the one passed to the failure
            // listener, lands here.
            return ListenableWorker.Result.retry()
        }

        val accessToken = preferencesDataSource.getStringFromPreferences("access_token")

        if(accessToken.isNullOrEmpty()) {
            return ListenableWorker.Result.success() // no access token yet, so the push token is not sent
        }

        val sendDeviceTokenResult = safeApiResult(
            call = { api.sendDeviceToken(deviceToken).await() },
            place = "Send push token"
        )

        return if (sendDeviceTokenResult.succeeded) {
            // Set only after the server accepted the token, so the flag means the token reached
            // the backend.
            preferencesDataSource.saveBooleanToPreferences("fcm_token_was_sent", true)
            return ListenableWorker.Result.success()
        } else {
            // keep retrying to send the new token
            Result.retry()
        }
    }

    /**
     * Wraps the Task callbacks in a suspend call. On failure, the failure listener resumes with
     * the exception, and the completion listener skips because isSuccessful is false, so the
     * continuation is resumed once.
     */
    private suspend fun getFirebaseToken(): String = suspendCoroutine { continuation ->

        FirebaseInstanceId.getInstance().instanceId
            .addOnFailureListener { exception ->
                continuation.resumeWithException(exception)
            }
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.token?.let {
                        continuation.resume(it)
                        // Freshchat receives the same token, and only when it is non-null.
                        Freshchat.getInstance(context).setPushRegistrationToken(it)
                    }
                }
            }

    }
}
