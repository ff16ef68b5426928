// Stand-in for the app's REST backend, which can't be had here: a small HTTP server on loopback
// that keeps its state in memory, starts from seed.json beside it, and answers the endpoints the
// app calls from the requests it gets. Paths are those of the app's Retrofit interfaces after
// RequestInterceptor: /api/v1/<endpoint>, or /api/v1/guest/<endpoint> for a guest.
package com.mitavik.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class BackendStandIn(seed: JsonObject = loadSeed("seed.json")) {

    internal val gson = Gson()
    /** The oldest app version the backend still serves. */
    var minSupportedVersion = seed["min_supported_version"].asInt
    internal val countries = seed["countries"].asJsonArray
    internal val settings = seed["settings"].asJsonObject

    /** Tokens handed out, with whom they stand for: "guest" or a user's phone. */
    internal val sessions = mutableMapOf<String, String>()

    /** Patients by phone: profile, children, role and devices. */
    internal val users = mutableMapOf<String, User>()
    internal var nextId = 1

    /** While set, the backend refuses to register devices (a test sets it). */
    var refuseDevices = false

    /** The last code "sent" by SMS to each phone; the SMS carrier is outside the app. */
    val smsOutbox: MutableMap<String, String> = java.util.Collections.synchronizedMap(mutableMapOf())

    /** Roles of phones that are not patients, e.g. "expert"; a test may set them. */
    val roles: MutableMap<String, String> = mutableMapOf()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL the app is pointed at, ending with "/". */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Every request the server answered, as "METHOD /path", oldest first. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The x-locale header of each of those requests. */
    val locales: MutableList<String?> = java.util.Collections.synchronizedList(mutableListOf())

    fun start(): BackendStandIn {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val request = Request(exchange)
        locales.add(exchange.requestHeaders.getFirst("x-locale"))
        requests.add("${request.method} ${exchange.requestURI.path}")
        val response = try {
            route(request)
        } catch (e: HttpError) {
            Response(e.code, mapOf("error" to e.message))
        }
        val body = (if (response.nulls) GsonBuilder().serializeNulls().create() else gson).toJson(response.body).toByteArray()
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
            "POST auth/send_sms" -> sendSms(request)
            "POST auth/mobile" -> login(request)
            "GET auth/whoami" -> Response(200, mapOf("role" to (roles[user(request).phone] ?: "patient")))
            "GET profile" -> Response(200, user(request).profile, nulls = true)
            "PATCH profile" -> Response(200, user(request).profile.also { merge(it, request.json()) }, nulls = true)
            "DELETE profile" -> Response(200, null).also { users.remove(user(request).phone) }
            "POST profile/devices" -> registerDevice(request)
            "GET children" -> Response(200, user(request).children)
            "POST children" -> Response(200, newProfile().also { merge(it, request.json()); user(request).children.add(it) })
            else -> routeWithId(request, path)
        }
    }

    /**
     * Endpoints of the app's other areas, each in a file of its own beside this one; the first
     * that answers the request wins.
     */
    private val areaRoutes: List<BackendStandIn.(Request, String) -> Response?> = listOf(
        BackendStandIn::flowsRoutes,
        BackendStandIn::urgentRoutes,
        BackendStandIn::profileRoutes,
        BackendStandIn::ordersRoutes,
        BackendStandIn::chatRoutes,
        BackendStandIn::consultRoutes,
        BackendStandIn::bookingRoutes
    )

    private fun routeWithId(request: Request, path: String): Response {
        areaRoutes.forEach { route -> route(request, path)?.let { return it } }
        val child = Regex("children/(\\d+)").matchEntire(path)
        if (request.method == "PATCH" && child != null) {
            val id = child.groupValues[1].toInt()
            val found = user(request).children.find { it["id"].asInt == id } ?: throw HttpError(404, "No child $id")
            merge(found, request.json())
            return Response(200, found)
        }
        throw HttpError(404, "No endpoint ${request.method} $path")
    }

    private fun registerDevice(request: Request): Response {
        if (refuseDevices) throw HttpError(503, "Devices can't be registered now")
        user(request).devices.add(request.form["registration_id"] ?: throw HttpError(422, "registration_id is missing"))
        return Response(200, mapOf<String, Any>())
    }

    /** Sends a new six-digit code to the phone, kept in smsOutbox. */
    private fun sendSms(request: Request): Response {
        val phone = request.form["phone"] ?: throw HttpError(422, "phone is missing")
        smsOutbox[phone] = (100000 + random.nextInt(900000)).toString()
        return Response(200, mapOf<String, Any>())
    }

    /**
     * Logs the phone in, making its patient on first login. The code must be the one sent, unless
     * the phone's country sends no SMS.
     */
    private fun login(request: Request): Response {
        val phone = request.form["phone"] ?: throw HttpError(422, "phone is missing")
        val code = request.form["sms"]
        val country = countries.map { it.asJsonObject }.firstOrNull { phone.startsWith(it["phone_prefix"].asString) }
        val needsCode = country?.get("sms_delivery")?.asBoolean ?: true
        if (needsCode && (code == null || code != smsOutbox[phone])) throw HttpError(422, "The code is not valid")
        smsOutbox.remove(phone)
        users.getOrPut(phone) {
            User(phone, newProfile().also { profile ->
                country?.let { profile.addProperty("country_id", countries.indexOf(it) + 1) }
            })
        }
        return Response(200, mapOf("authorization" to newSession(phone)))
    }

    internal fun newProfile() = JsonObject().apply {
        addProperty("id", nextId++)
        listOf("first_name", "middle_name", "last_name", "birth_date", "gender", "civil_id", "email")
            .forEach { addProperty(it, null as String?) }
    }

    /** Copies the fields of the request into the profile, typed as the profile keeps them. */
    internal fun merge(profile: JsonObject, fields: JsonObject) {
        for ((key, value) in fields.entrySet()) {
            val text = if (value.isJsonPrimitive) value.asString else null
            when {
                text != null && key in NUMBER_FIELDS -> profile.addProperty(key, text.toIntOrNull())
                text != null && key in BOOLEAN_FIELDS -> profile.addProperty(key, text.toBoolean())
                text != null && key == "birth_date" -> profile.addProperty(key, serverDate(text))
                else -> profile.add(key, value)
            }
        }
    }

    /** A birth date is kept as a date: the app sends "1 May 2018" or "2018-05-01", the backend answers "2018-05-01". */
    private fun serverDate(text: String): String = listOf("yyyy-MM-dd", "d MMMM yyyy").firstNotNullOfOrNull {
        runCatching { java.text.SimpleDateFormat(it, java.util.Locale.US).apply { isLenient = false }.parse(text) }.getOrNull()
    }?.let { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(it) } ?: text

    internal fun user(request: Request): User {
        val who = sessions[request.token] ?: throw HttpError(401, "Invalid JWT")
        return users[who] ?: throw HttpError(401, "Invalid JWT")
    }

    internal class User(val phone: String, val profile: JsonObject) {
        val children = mutableListOf<JsonObject>()
        val devices = mutableListOf<String>()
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

    internal fun newSession(who: String): String = UUID.randomUUID().toString().also { sessions[it] = who }

    /** nulls: the answer names its unset fields (null), as the backend's profile does. */
    internal class Response(val code: Int, val body: Any?, val nulls: Boolean = false)

    internal class HttpError(val code: Int, message: String) : Exception(message)

    internal class Request(exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val path: String = exchange.requestURI.path
        val query: Map<String, String> = parse(exchange.requestURI.rawQuery)
        val rawQuery: String = exchange.requestURI.rawQuery.orEmpty()
        val body: String = exchange.requestBody.use { String(it.readBytes()) }
        val token: String? = exchange.requestHeaders.getFirst("authorization")
        val form: Map<String, String> =
            if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true)
                parse(body) else emptyMap()

        fun json(): JsonObject =
            if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject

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
        private val NUMBER_FIELDS = setOf("height", "weight", "head_circumference", "blood_pressure_upper", "blood_pressure_lower")
        private val BOOLEAN_FIELDS = setOf("smoking", "alcohol", "appointment_push_notifications", "promotional_push_notifications")
        private val random = java.security.SecureRandom()

        fun loadSeed(name: String): JsonObject = BackendStandIn::class.java.getResourceAsStream(name)!!
            .reader().use { JsonParser.parseReader(it).asJsonObject }
    }
}
