// Stand-in for the backend's urgent care endpoints (availability, urgent appointments, their
// patient responses, payment and confirmation) and for the billing service that takes their
// payment. State is kept in memory per stand-in; the urgent symptom categories come from
// seed-urgent.json. The billing page answers unpaid until a caller pays on it.
package com.mitavik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalTime
import java.time.ZoneId
import java.util.Collections
import java.util.WeakHashMap

private class UrgentState {
    val categories: JsonArray = BackendStandIn.loadSeed("seed-urgent.json")["urgent_symptom_categories"].asJsonArray
    /** Urgent appointments by id, each as the backend details it, with the phone of its owner. */
    val appointments = mutableMapOf<Int, Pair<String, JsonObject>>()
}

private val urgentStates: MutableMap<BackendStandIn, UrgentState> = Collections.synchronizedMap(WeakHashMap())

private val BackendStandIn.urgent: UrgentState get() = urgentStates.getOrPut(this) { UrgentState() }

/** The status of each urgent appointment, by id. */
fun BackendStandIn.urgentAppointmentStatuses(): Map<Int, String> = urgent.appointments.mapValues { it.value.second["status"].asString }

/** Statuses of an urgent request that still waits for, or is in, its consultation. */
private val PENDING_STATUSES = setOf("waiting", "started")

internal fun BackendStandIn.urgentRoutes(request: BackendStandIn.Request, path: String): BackendStandIn.Response? {
    val appointment = Regex("appointments/(\\d+)(/.*)?").matchEntire(path)
    val billing = Regex("billing/appointments/(\\d+)(/pay)?").matchEntire(path)
    return when {
        request.method == "GET" && path == "symptom_categories" && request.query["symptom_category_type"] == "urgent" ->
            BackendStandIn.Response(200, urgent.categories)
        request.method == "GET" && path == "appointments/urgent_availability" -> urgentAvailability(request)
        request.method == "POST" && path == "appointments" && request.query["type"] == null &&
            request.form["type"] == null -> createUrgentAppointment(request)
        billing != null -> billing(request, billing.groupValues[1].toInt(), billing.groupValues[2])
        appointment != null -> urgent.appointments[appointment.groupValues[1].toInt()]?.let { (owner, found) ->
            if (user(request).phone != owner) throw BackendStandIn.HttpError(404, "No appointment ${found["id"]}")
            urgentAppointment(request, found, appointment.groupValues[2])
        }
        else -> null
    }
}

/** The country's urgent care, open during its urgent hours, to a patient with no pending urgent request. */
private fun BackendStandIn.urgentAvailability(request: BackendStandIn.Request): BackendStandIn.Response {
    val phone = user(request).phone
    val code = request.query["country_code"] ?: throw BackendStandIn.HttpError(422, "country_code is missing")
    val pending = urgent.appointments.values
        .firstOrNull { (owner, it) -> owner == phone && it["status"].asString in PENDING_STATUSES }?.second
    val availability = JsonObject()
    availability.addProperty("error", unavailableReason(code))
    availability.addProperty("pending_urgent_appointment_id", pending?.get("id")?.asInt)
    if (pending != null) availability.addProperty("error", "You already have a pending urgent request.")
    return BackendStandIn.Response(200, mapOf("availability" to availability))
}

/** Why urgent care can't be had now in the country, or null when it can. */
private fun BackendStandIn.unavailableReason(code: String): String? {
    val country = countries.map { it.asJsonObject }.firstOrNull { it["code"].asString == code }
        ?: throw BackendStandIn.HttpError(422, "No country $code")
    if (!country["urgent_care"].asBoolean) return "Urgent care is not offered in ${country["name"].asString}."
    val zone = ZoneId.of(country["urgent_availability_timezone"].asString)
    val now = LocalTime.now(zone).withSecond(0).withNano(0)
    val start = LocalTime.parse(country["urgent_availability_start_time"].asString)
    val end = LocalTime.parse(country["urgent_availability_end_time"].asString)
    if (now in start..end) return null
    val params = JsonParser.parseString(settings["features"].asJsonObject["params"].asString).asJsonObject
    return params["urgent_not_available_msg_english"].asString
}

private fun BackendStandIn.createUrgentAppointment(request: BackendStandIn.Request): BackendStandIn.Response {
    val user = user(request)
    val country = countries.map { it.asJsonObject }
        .getOrNull((user.profile["country_id"]?.takeIf { !it.isJsonNull }?.asInt ?: 1) - 1)
        ?: countries[0].asJsonObject
    unavailableReason(country["code"].asString)?.let { throw BackendStandIn.HttpError(422, it) }
    if (urgent.appointments.values.any { (owner, it) -> owner == user.phone && it["status"].asString in PENDING_STATUSES })
        throw BackendStandIn.HttpError(422, "You already have a pending urgent request.")
    val childId = request.form["child_id"]?.toInt()
    val patient = if (childId == null) user.profile
    else user.children.find { it["id"].asInt == childId } ?: throw BackendStandIn.HttpError(422, "No child $childId")
    val id = nextId++
    val details = JsonObject().apply {
        addProperty("id", id)
        addProperty("type", "urgent")
        addProperty("status", "new")
        addProperty("request_evaluation", "pending")
        addProperty("created_at", java.time.OffsetDateTime.now().toString())
        add("patient", patient)
        addProperty("charge", "")
        addProperty("allow_review", false)
        addProperty("is_paid", false)
        addProperty("require_payment", true)
        add("payment_methods", country["payment_methods"].deepCopy())
        add("next_actions", JsonArray().apply { add("cancel"); add("confirm") })
        add("invoice_summary_expanded", JsonArray())
        if (request.form["set_invoice_value"] == "true") setInvoice(this)
    }
    urgent.appointments[id] = user.phone to details
    return BackendStandIn.Response(200, appointmentResponse(details))
}

private fun BackendStandIn.setInvoice(details: JsonObject) {
    val appointments = settings["appointments"].asJsonObject
    details.addProperty("invoice_value", appointments["urgent_total_cost_value"].asFloat)
    details.addProperty("invoice_currency", appointments["urgent_total_cost_currency"].asString)
}

/** The appointment as POST appointments answers it. */
private fun appointmentResponse(details: JsonObject) = JsonObject().apply {
    listOf("id", "status", "type", "invoice_value", "invoice_currency", "payment_methods").forEach { key ->
        details[key]?.let { add(key, it) }
    }
    val patient = details["patient"].asJsonObject
    add("patient", JsonObject().apply {
        listOf("id", "first_name", "last_name", "phone").forEach { key -> patient[key]?.let { add(key, it) } }
    })
    add("symptoms", details["patient_response"]?.asJsonObject?.get("symptom")
        ?.let { JsonArray().apply { add(it) } } ?: JsonArray())
}

private fun BackendStandIn.urgentAppointment(
    request: BackendStandIn.Request,
    details: JsonObject,
    action: String
): BackendStandIn.Response? {
    val id = details["id"].asInt
    return when ("${request.method} $action") {
        "GET " -> BackendStandIn.Response(200, details)
        "POST /patient_responses" -> {
            val body = request.json()
            val symptomId = body["symptom_id"]?.asInt
            val symptom = urgent.categories.flatMap { it.asJsonObject["symptoms"].asJsonArray }
                .map { it.asJsonObject }.firstOrNull { it["id"].asInt == symptomId }
            details.add("patient_response", JsonObject().apply {
                symptom?.let { add("symptom", JsonObject().apply { add("id", it["id"]); add("name", it["name"]) }) }
                body["other_reason"]?.let { add("other_reason", it) }
                add("questionnaire", body["questionnaire"] ?: JsonArray())
            })
            if (body["set_invoice_value"]?.asBoolean == true) setInvoice(details)
            BackendStandIn.Response(200, mapOf<String, Any>())
        }
        "POST /payment" -> {
            request.json()["payment_method_id"] ?: throw BackendStandIn.HttpError(422, "payment_method_id is missing")
            BackendStandIn.Response(200, mapOf("url" to "${url}billing/appointments/$id", "status" to "pending", "message" to null))
        }
        "GET /payment/callback" -> {
            val paid = details["is_paid"].asBoolean
            BackendStandIn.Response(200, mapOf("success" to paid, "message" to if (paid) "Paid" else "The payment was not completed"))
        }
        "POST /confirm" -> {
            val owed = (details["invoice_value"]?.takeIf { !it.isJsonNull }?.asFloat ?: 0f) > 0f
            if (owed && !details["is_paid"].asBoolean) throw BackendStandIn.HttpError(422, "The appointment is not paid")
            details.addProperty("status", "waiting")
            details.add("next_actions", JsonArray().apply { add("cancel") })
            BackendStandIn.Response(200, mapOf<String, Any>())
        }
        "POST /cancel" -> {
            details.addProperty("status", "cancelled")
            details.add("next_actions", JsonArray())
            BackendStandIn.Response(200, mapOf<String, Any>())
        }
        else -> null
    }
}

/** The billing service's page for an urgent appointment: GET shows it, POST .../pay pays it. */
private fun BackendStandIn.billing(request: BackendStandIn.Request, id: Int, action: String): BackendStandIn.Response? {
    val details = urgent.appointments[id]?.second ?: return null
    if (request.method == "POST" && action == "/pay") details.addProperty("is_paid", true)
    else if (request.method != "GET" || action.isNotEmpty()) return null
    return BackendStandIn.Response(200, mapOf("appointment_id" to id, "paid" to details["is_paid"].asBoolean,
        "amount" to details["invoice_value"], "currency" to details["invoice_currency"]))
}
