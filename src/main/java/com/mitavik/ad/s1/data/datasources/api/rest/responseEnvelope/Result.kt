package com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope

/**
 * True only when this is Result.Success.
 */
val Result<*>.succeeded
    get() = this is Result.Success
