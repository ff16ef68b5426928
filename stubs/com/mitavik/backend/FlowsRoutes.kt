// Stand-in endpoints of health-flow requests (stigmatized appointments): the request made from a
// questionnaire or a refill, its answers, treatment preferences and order, its details and list,
// its payment and cancellation, for BackendStandIn. Flows, symptoms and treatments are those of
// the orders area (seed-orders.json); the request's price, its reviewing doctor and the
// prescription an approval issues are in seed-flows.json. The request's fee and its prescription
// are paid apart, on the billing page of the request (billing/stigmatized/{id}), which answers
// unpaid until a caller pays (payStigmatizedRequest).
package com.mitavik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.util.Collections
import java.util.WeakHashMap

private class FlowsState(val seed: JsonObject) {
    /** Requests by id; "owner" is the phone of the patient. */
    val requests = linkedMapOf<Int, JsonObject>()
    var nextId = seed["first_request_id"].asInt
    /** Ids of requests whose fee the billing service has taken. */
    val paid = mutableSetOf<Int>()
    /** Ids of prescriptions whose payment the billing service has taken. */
    val paidPrescriptions = mutableSetOf<Int>()
    /** Prescriptions the doctors issued for approved requests, by id. */
    val prescriptions = linkedMapOf<Int, JsonObject>()
    var nextPrescriptionId = seed["first_prescription_id"].asInt
}

private val flowsStates: MutableMap<BackendStandIn, FlowsState> = Collections.synchronizedMap(WeakHashMap())

private val BackendStandIn.flows: FlowsState
    get() = flowsStates.getOrPut(this) { FlowsState(BackendStandIn.loadSeed("seed-flows.json")) }

/**
 * The billing service takes the payment the request awaits, its prescription's once one is issued,
 * else its fee: its callback then reports success.
 */
fun BackendStandIn.payStigmatizedRequest(id: Int) {
    val prescriptionId = flows.requests.getValue(id)["prescription_id"]?.asInt
    // No money moves here. Paying only records the prescription id, or the request id when no
    // prescription has been issued, in a set that isPaid reads; a live billing service would
    // charge the payment method.
    if (prescriptionId != null) flows.paidPrescriptions.add(prescriptionId) else flows.paid.add(id)
}

/**
 * The doctor's evaluation of the request: "approved" or "rejected" ends it. The reviewing doctor
 * becomes the request's provider; an approval issues the prescription of the request's symptom.
 */
fun BackendStandIn.evaluateStigmatizedRequest(id: Int, evaluation: String) {
    val found = flows.requests.getValue(id)
    found.addProperty("request_evaluation", evaluation)
    found.addProperty("status", "finished")
    found.add("provider", flows.seed["reviewer"])
    val template = flows.seed["prescriptions"].asJsonObject[found["symptom"].asJsonObject["id"].asString]
    if (evaluation == "approved" && template != null) {
        val prescriptionId = flows.nextPrescriptionId++
        flows.prescriptions[prescriptionId] = template.deepCopy().asJsonObject.apply {
            addProperty("id", prescriptionId)
            addProperty("appointment_id", id)
            this["prescription"].asJsonObject.addProperty("id", prescriptionId)
        }
        found.addProperty("prescription_id", prescriptionId)
    }
}

/** The requests made, by id, as the backend keeps them. */
fun BackendStandIn.stigmatizedRequests(): Map<Int, JsonObject> = flows.requests

/** The id of the caller's request for the symptom that is still open, if any. */
internal fun BackendStandIn.pendingStigmatizedRequest(request: BackendStandIn.Request, symptomId: Int): Int? {
    val phone = sessions[request.token] ?: return null
    return flows.requests.values.lastOrNull { it["owner"].asString == phone && it["symptom"].asJsonObject["id"].asInt == symptomId && it["status"].asString == "new" }
        ?.get("id")?.asInt
}

internal fun BackendStandIn.flowsRoutes(request: BackendStandIn.Request, path: String): BackendStandIn.Response? {
    val parts = path.split('/')
    val id = parts.getOrNull(1)?.toIntOrNull()
    val billing = Regex("billing/stigmatized/(\\d+)(/pay)?").matchEntire(path)
    return when {
        billing != null -> requestBilling(request, billing.groupValues[1].toInt(), billing.groupValues[2])
        request.method == "POST" && path == "appointments" && request.query["type"] == "stigmatized" -> {
            val symptomId = request.form["symptom_id"]?.toIntOrNull() ?: throw BackendStandIn.HttpError(422, "symptom_id is missing")
            BackendStandIn.Response(200, created(newRequest(request, symptomId, request.form)))
        }
        request.method == "GET" && path == "profile/appointments" && request.query["type"] == "stigmatized" ->
            BackendStandIn.Response(200, flows.requests.values.filter { it["owner"].asString == user(request).phone }.map { summary(it) })
        request.method == "POST" && path == "treatment_preferences" -> {
            val found = mine(request, request.form["appointment_id"]?.toIntOrNull() ?: throw BackendStandIn.HttpError(422, "appointment_id is missing"))
            val variantId = request.form["treatment_variant_id"]?.toIntOrNull() ?: throw BackendStandIn.HttpError(422, "treatment_variant_id is missing")
            val variant = ordersState.seed["treatments"].asJsonArray.flatMap { it.asJsonObject["treatment_variants"].asJsonArray }
                .map { it.asJsonObject }.find { it["id"].asInt == variantId } ?: throw BackendStandIn.HttpError(404, "No treatment variant $variantId")
            val plan = variant["treatment_plans"].asJsonArray.map { it.asJsonObject }.find { it["id"].asString == request.form["treatment_plan_id"] }
            found.add("treatment_preference", (plan ?: variant).deepCopy())
            BackendStandIn.Response(200, mapOf<String, Any>())
        }
        request.method == "POST" && parts[0] == "flows" && id != null && parts.getOrNull(2) == "recurrent" -> {
            val symptomId = request.form["symptom_id"]?.toIntOrNull() ?: throw BackendStandIn.HttpError(422, "symptom_id is missing")
            val last = flows.requests.values.lastOrNull { it["owner"].asString == user(request).phone && it["symptom"].asJsonObject["id"].asInt == symptomId }
                ?.takeIf { it["request_evaluation"].asString == "approved" } ?: throw BackendStandIn.HttpError(422, "There is no request to refill")
            val refill = newRequest(request, symptomId, emptyMap())
            refill.add("questionnaire", last["questionnaire"].deepCopy())
            BackendStandIn.Response(200, created(refill))
        }
        parts[0] == "appointments" && id != null && id in flows.requests -> requestAction(request, mine(request, id), parts.drop(2).joinToString("/"))
        request.method == "GET" && parts[0] == "pharmacy_prescriptions" && parts.size == 2 && id in flows.prescriptions ->
            BackendStandIn.Response(200, flows.prescriptions.getValue(id!!).also { mine(request, it["appointment_id"].asInt) })
        else -> null
    }
}

private fun BackendStandIn.mine(request: BackendStandIn.Request, id: Int): JsonObject {
    val found = flows.requests[id]
    if (found == null || found["owner"].asString != user(request).phone) throw BackendStandIn.HttpError(404, "No appointment $id")
    return found
}

/** A new request for the symptom, unless the user has one still open for it. */
private fun BackendStandIn.newRequest(request: BackendStandIn.Request, symptomId: Int, form: Map<String, String>): JsonObject {
    val phone = user(request).phone
    val symptom = ordersState.seed["symptoms"].asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == symptomId }
        ?: throw BackendStandIn.HttpError(404, "No symptom $symptomId")
    if (flows.requests.values.any { it["owner"].asString == phone && it["symptom"].asJsonObject["id"].asInt == symptomId && it["status"].asString == "new" })
        throw BackendStandIn.HttpError(422, "You already have a request for ${symptom["name"].asString}")
    val invoice = flows.seed["invoice"].asJsonObject
    return JsonObject().apply {
        addProperty("id", flows.nextId++)
        addProperty("owner", phone)
        addProperty("status", "new")
        addProperty("request_evaluation", "pending")
        addProperty("created_at", Instant.now().toString())
        add("symptom", JsonObject().apply { addProperty("id", symptomId); addProperty("name", symptom["name"].asString) })
        listOf("delivery_address_id", "delivery_start_timeslot", "delivery_end_timeslot").forEach { addProperty(it, form[it]) }
        addProperty("invoice_value", invoice["value"].asFloat)
        addProperty("invoice_currency", invoice["currency"].asString)
        add("questionnaire", JsonArray())
        flows.requests[this["id"].asInt] = this
    }
}

private fun BackendStandIn.created(found: JsonObject): JsonObject = JsonObject().apply {
    listOf("id", "status", "invoice_value", "invoice_currency").forEach { add(it, found[it]) }
    addProperty("type", "stigmatized")
    val profile = users.getValue(found["owner"].asString).profile
    add("patient", JsonObject().apply {
        listOf("id", "first_name", "last_name").forEach { add(it, profile[it]) }
        addProperty("phone", found["owner"].asString)
    })
    add("symptoms", JsonArray().apply { add(found["symptom"]) })
    add("payment_methods", flows.seed["payment_methods"])
}

/** Whether the payment the request awaits is taken: its prescription's once one is issued, else its fee. */
private fun BackendStandIn.isPaid(found: JsonObject) =
    found["prescription_id"]?.asInt?.let { it in flows.paidPrescriptions } ?: (found["id"].asInt in flows.paid)

/** A request as the list of my requests shows it. */
private fun BackendStandIn.summary(found: JsonObject): JsonObject = JsonObject().apply {
    listOf("id", "created_at", "status", "symptom").forEach { add(it, found[it]) }
    add("request_evaluation", found["request_evaluation"])
    addProperty("allow_review", false)
}

private fun BackendStandIn.details(found: JsonObject): JsonObject = summary(found).apply {
    add("patient", users.getValue(found["owner"].asString).profile)
    listOf("provider", "prescription_id").forEach { add(it, found[it]) }
    addProperty("charge", if (isPaid(found)) "paid" else "unknown")
    listOf("invoice_value", "invoice_currency").forEach { add(it, found[it]) }
    addProperty("is_paid", isPaid(found))
    addProperty("require_payment", !isPaid(found))
    add("patient_response", JsonObject().apply { add("symptom", found["symptom"]); add("questionnaire", found["questionnaire"]) })
    add("next_actions", JsonArray().apply { if (found["status"].asString == "new") add("cancel") })
    add("payment_methods", flows.seed["payment_methods"])
    add("invoice_summary_expanded", JsonArray().apply {
        add(JsonObject().apply {
            addProperty("display_text", found["symptom"].asJsonObject["name"].asString)
            addProperty("value", found["invoice_value"].asString)
        })
    })
}

private fun BackendStandIn.requestAction(request: BackendStandIn.Request, found: JsonObject, action: String): BackendStandIn.Response? =
    when ("${request.method} $action") {
        "GET " -> BackendStandIn.Response(200, details(found))
        "POST patient_responses" -> {
            val body = request.json()
            if (body["symptom_id"]?.asInt != found["symptom"].asJsonObject["id"].asInt) throw BackendStandIn.HttpError(422, "symptom_id does not match")
            found.add("questionnaire", body["questionnaire"]?.asJsonArray ?: throw BackendStandIn.HttpError(422, "questionnaire is missing"))
            BackendStandIn.Response(200, mapOf<String, Any>())
        }
        "POST payment" -> {
            request.json()["payment_method_id"] ?: throw BackendStandIn.HttpError(422, "payment_method_id is missing")
            val id = found["id"].asInt
            BackendStandIn.Response(200, mapOf("url" to "${url}billing/stigmatized/$id", "status" to if (isPaid(found)) "paid" else "pending", "message" to null))
        }
        "GET payment/callback" -> BackendStandIn.Response(200,
            mapOf("success" to isPaid(found), "message" to if (isPaid(found)) "Paid" else "The payment was not completed"))
        "POST order" -> BackendStandIn.Response(200, order(request, found))
        "POST cancel_stigmatized_request" -> {
            if (found["status"].asString != "new") throw BackendStandIn.HttpError(422, "The request can't be cancelled")
            found.addProperty("status", "cancelled")
            BackendStandIn.Response(200, mapOf<String, Any>())
        }
        else -> null
    }

/** Opens an order of the orders area for the treatment the patient prefers, or for the request itself. */
private fun BackendStandIn.order(request: BackendStandIn.Request, found: JsonObject): JsonObject {
    val preference = found["treatment_preference"]?.asJsonObject
    val state = ordersState
    val order = JsonObject().apply {
        addProperty("id", state.nextId++)
        addProperty("reference_id", "ORD-${this["id"].asInt}")
        addProperty("status", "pending"); addProperty("status_message", "Pending")
        addProperty("currency_code_iso", preference?.get("currency_code_iso")?.asString ?: found["invoice_currency"].asString)
        addProperty("requires_delivery", preference != null); addProperty("requires_payment", true); addProperty("is_locked", false)
        addProperty("created_at", Instant.now().toString())
        addProperty("appointment_id", found["id"].asInt)
        add("order_items", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("id", state.nextId++)
                addProperty("title", preference?.get("title")?.asString ?: found["symptom"].asJsonObject["name"].asString)
                addProperty("description", preference?.get("subtitle")?.asString ?: "")
                addProperty("quantity", 1); addProperty("prescribed_quantity", 1)
                addProperty("unit_price", preference?.get("sale_price")?.asDouble ?: found["invoice_value"].asDouble)
                addProperty("allow_save_for_later", false); addProperty("allow_quantity_increase", false); addProperty("allow_quantity_decrease", false)
            })
        })
    }
    order["order_items"].asJsonArray.forEach { it.asJsonObject.addProperty("order_id", order["id"].asInt) }
    total(order)
    userOrders(request).add(order)
    return order
}

/** The billing service's page for a request: GET shows it, POST .../pay pays what the request awaits. */
private fun BackendStandIn.requestBilling(request: BackendStandIn.Request, id: Int, action: String): BackendStandIn.Response? {
    val found = flows.requests[id] ?: return null
    if (request.method == "POST" && action == "/pay") payStigmatizedRequest(id)
    else if (request.method != "GET" || action.isNotEmpty()) return null
    val medications = found["prescription_id"]?.asInt?.let { flows.prescriptions.getValue(it)["medications"].asJsonArray.map { m -> m.asJsonObject } }
    return BackendStandIn.Response(200, mapOf("appointment_id" to id, "paid" to isPaid(found), "currency" to found["invoice_currency"],
        "amount" to (medications?.sumOf { it["price_per_package"].asDouble * it["quantity"].asInt } ?: found["invoice_value"].asDouble)))
}
