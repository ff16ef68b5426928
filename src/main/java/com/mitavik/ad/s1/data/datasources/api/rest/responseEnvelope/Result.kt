package com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope

/**
 * True only when this is Result.Success.
 */
val Result<*>.succeeded
    get() = this is Result.Success

/**
 * The outcome of a backend call: the body of a successful response, or the error that ended it.
 */
sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T?) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
