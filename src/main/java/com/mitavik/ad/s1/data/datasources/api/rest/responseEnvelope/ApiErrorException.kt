package com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope

/**
 * Exception thrown for errors encountered from the server.
 * @property errorMessage The error's message.
 */
class ApiErrorException(val errorMessage: String) : java.lang.Exception(errorMessage)
