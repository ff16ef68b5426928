// Chat endpoints of the backend stand-in: the access token for the Twilio chat service. The token
// is JWT-shaped (header.payload.signature, base64url) with grants.identity naming the user, which
// is what the chat service stand-in (com.twilio.chat.ChatClient) reads.
package com.mitavik.backend

import com.google.gson.JsonObject
import java.util.Base64

/** Seconds an access token stays valid. */
private const val CHAT_TOKEN_LIFETIME = 3600L

internal fun BackendStandIn.chatRoutes(request: BackendStandIn.Request, path: String): BackendStandIn.Response? =
    when ("${request.method} $path") {
        "GET chats/access" -> chatAccess(request)
        else -> null
    }

/** The identity under which the user talks to the chat service. */
fun chatIdentity(phone: String) = "patient_$phone"

private fun BackendStandIn.chatAccess(request: BackendStandIn.Request): BackendStandIn.Response {
    val identity = chatIdentity(user(request).phone)
    val payload = JsonObject().apply {
        add("grants", JsonObject().apply { addProperty("identity", identity) })
        addProperty("exp", System.currentTimeMillis() / 1000 + CHAT_TOKEN_LIFETIME)
    }
    val encoder = Base64.getUrlEncoder().withoutPadding()
    // The third part is the identity in base64url, not the HMAC-SHA256 signature over header and
    // payload that an HS256 JWT carries.
    val token = listOf("""{"alg":"HS256","typ":"JWT"}""", gson.toJson(payload), identity)
        .joinToString(".") { encoder.encodeToString(it.toByteArray()) }
    return BackendStandIn.Response(200, mapOf("personIdentity" to identity, "access_token" to token))
}
