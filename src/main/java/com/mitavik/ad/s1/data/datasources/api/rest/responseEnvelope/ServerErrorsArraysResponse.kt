/*
 * Holds a server error reply whose error field is a message list.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope

class ServerErrorsArraysResponse(
    val error: ArrayList<String>? = null
)
