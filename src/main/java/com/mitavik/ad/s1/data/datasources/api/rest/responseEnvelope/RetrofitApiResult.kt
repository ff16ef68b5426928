/*
 * Runs a Retrofit call and turns every outcome, thrown exceptions included, into a Result.
 * Failures notify UnAuhorizedEvent, then read the error body as one message, then as a message
 * list, else report the status prefixed by place.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.mitavik.ad.s1.data.datasources.api.connectivity.UnAuhorizedEvent
import java.io.IOException
import java.net.UnknownHostException
import retrofit2.Response

suspend fun <T : Any> safeApiResult(
    call: suspend () -> Response<out T?>,
    place: String
): Result<T> {
    try {
        val response = call()
        if (response.isSuccessful) return Result.Success(response.body())

        // Only 403 passes true; any other failing status passes false.
        if (response.code() == 403) {
            // current user is not authorised, notify listeners
            UnAuhorizedEvent.notify(true)
            return Result.Error(Exception(""))
        } else
            UnAuhorizedEvent.notify(false)

        response.errorBody()?.let {

            // The body is read once here, then reused by both parse attempts.
            val error = it.string()
            try {
                val responseBody= Gson().fromJson(error, ServerErrorResponse::class.java)
                responseBody?.error?.let { err ->
                    return Result.Error(ApiErrorException(err)) }

            }catch (ex:JsonSyntaxException){
                // Reached when error holds a list; a syntax error here falls to the last catch.
                val responseBody = Gson().fromJson(error, ServerErrorsArraysResponse::class.java)
                responseBody?.error?.let { err ->
                    return Result.Error(Exception(err.joinToString("\n"))) }
            }
        }

        // Also reached when no error field parses; place login with status 500 gives "login. Error
        // 500 Internal Server Error".
        return Result.Error(
            IOException(
                place + "." + " Error ${response.code()} ${response.message()}"
            )
        )
    } catch (e: IllegalStateException) {
        return Result.Error(IOException(place + "." + " Unexpected response from server"))
    } catch (e: java.net.UnknownHostException) {
        return Result.Error(IOException("You don’t seem to be connected to the internet. Please check your connection and try again."))
    } catch (e: Exception) {
        return Result.Error(e)
    }
}
