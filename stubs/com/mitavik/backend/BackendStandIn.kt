// Stand-in for the app's REST backend, which can't be had here: a small HTTP server on loopback
// that keeps its state in memory, starts from seed.json beside it, and answers the endpoints the
// app calls from the requests it gets. Paths are those of the app's Retrofit interfaces after
// RequestInterceptor: /api/v1/<endpoint>, or /api/v1/guest/<endpoint> for a guest.
package com.mitavik.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class BackendStandIn(seed: JsonObject = loadSeed()) {

    private val gson = Gson()
    private val minSupportedVersion = seed["min_supported_version"].asInt
    private val countries = seed["countries"].asJsonArray
    private val settings = seed["settings"].asJsonObject

    /** Tokens handed out, with whom they stand for: "guest" or a user's phone. */
    private val sessions = mutableMapOf<String, String>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL the app is pointed at, ending with "/". */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Every request the server answered, as "METHOD /path", oldest first. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun start(): BackendStandIn {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val request = Request(exchange)
        requests.add("${request.method} ${exchange.requestURI.path}")
        val response = try {
            route(request)
        } catch (e: HttpError) {
            Response(e.code, mapOf("error" to e.message))
        }
        val body = gson.toJson(response.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(response.code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun route(request: Request): Response {
        val path = request.path.removePrefix(API_PREFIX).removePrefix("/guest").trim('/')
        return when ("${request.method} $path") {
            "GET supported_version" -> supportedVersion(request)
            "GET countries" -> Response(200, mapOf("countries" to countries))
            "GET settings" -> Response(200, settings)
            "POST auth/guest" -> Response(200, mapOf("authorization" to newSession(GUEST)))
            "POST auth/migrate" -> migrate(request)
            else -> throw HttpError(404, "No endpoint ${request.method} $path")
        }
    }

    /** A version is supported when it is at least the minimum the backend holds. */
    private fun supportedVersion(request: Request): Response {
        val version = request.query["version"] ?: throw HttpError(422, "version is missing")
        val supported = (version.toIntOrNull() ?: 0) >= minSupportedVersion
        return Response(200, mapOf("version" to version, "supported" to supported))
    }

    /** Trades a token the backend issued for a new one standing for the same person. */
    private fun migrate(request: Request): Response {
        val who = sessions.remove(request.form["jwt"]) ?: throw HttpError(401, "Invalid JWT")
        return Response(200, mapOf("authorization" to newSession(who)))
    }

    private fun newSession(who: String): String = UUID.randomUUID().toString().also { sessions[it] = who }

    private class Response(val code: Int, val body: Any?)

    private class HttpError(val code: Int, message: String) : Exception(message)

    private class Request(exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val path: String = exchange.requestURI.path
        val query: Map<String, String> = parse(exchange.requestURI.rawQuery)
        val body: String = exchange.requestBody.use { String(it.readBytes()) }
        val form: Map<String, String> =
            if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true)
                parse(body) else emptyMap()

        companion object {
            fun parse(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { pair ->
                    val parts = pair.split('=', limit = 2)
                    URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
                }
        }
    }

    companion object {
        private const val API_PREFIX = "/api/v1"
        private const val GUEST = "guest"

        fun loadSeed(): JsonObject = BackendStandIn::class.java.getResourceAsStream("seed.json")!!
            .reader().use { JsonParser.parseReader(it).asJsonObject }
    }
}
