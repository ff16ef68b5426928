package com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope

/**
 * Error response from the server API.
 * @property error The error's message.
 */
class ServerErrorResponse(
    val error: String? = null
)
