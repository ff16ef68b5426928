package com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope

/**
 * Exception thrown for an empty response body.
 */
class EmptyBodyException : java.lang.Exception("Empty response body")
