// Stand-in endpoints of the consultations area (a patient's and their children's appointments,
// their details, cancellation, laboratory and imaging orders, prescriptions, review tags and
// reviews) for BackendStandIn; the clinic's records come from seed-consult.json beside it. The
// list also holds the appointments booked in the booking area (BookingRoutes). An unpaid
// ("charging") record is paid on the booking area's billing page and stays unpaid until a test pays it.
package com.mitavik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.WeakHashMap

/** Consultation records of one backend: appointments by id, orders, and the reviews given. */
internal class ConsultState(seed: JsonObject) {
    val doctors: Map<Int, JsonObject> = seed.objects("doctors").associateBy { it["id"].asInt }
    /** Appointments by id; "owner" is the phone of the patient, "child" a child's first name or null. */
    val appointments: Map<Int, JsonObject> = seed.objects("appointments").associateBy { it["id"].asInt }
    val laboratoryOrders: Map<Int, JsonObject> = seed.objects("laboratory_orders").associateBy { it["id"].asInt }
    val imagingOrders: Map<Int, JsonObject> = seed.objects("imaging_orders").associateBy { it["id"].asInt }
    val prescriptions: Map<Int, JsonObject> = seed.objects("pharmacy_prescriptions").associateBy { it["id"].asInt }
    val reviewTags: JsonArray = seed["review_tags"].asJsonArray
    /** Reviews by appointment id. */
    val reviews = mutableMapOf<Int, JsonObject>()
    var nextReviewId = 1

    private fun JsonObject.objects(name: String) = this[name].asJsonArray.map { it.asJsonObject }
}

private val consultStates = WeakHashMap<BackendStandIn, ConsultState>()

internal val BackendStandIn.consult: ConsultState
    get() = synchronized(consultStates) { consultStates.getOrPut(this) { ConsultState(BackendStandIn.loadSeed("seed-consult.json")) } }

/** The status of an appointment of the clinic's records, e.g. "cancelled" once the patient cancels it. */
fun BackendStandIn.consultationStatus(appointmentId: Int): String? = consult.appointments[appointmentId]?.get("status")?.asString

/** The review given to an appointment, as the backend keeps it, or null. */
fun BackendStandIn.consultationReview(appointmentId: Int): JsonObject? = consult.reviews[appointmentId]

private val UPCOMING = setOf("new", "waiting", "started", "charging")

internal fun BackendStandIn.consultRoutes(request: BackendStandIn.Request, path: String): BackendStandIn.Response? {
    val state = consult
    val parts = path.split('/')
    val id = parts.getOrNull(1)?.toIntOrNull()
    return when {
        request.method == "GET" && path == "profile/appointments" && request.query["type"] == null ->
            BackendStandIn.Response(200, listAppointments(request))
        request.method == "GET" && path == "review_tags" -> BackendStandIn.Response(200, state.reviewTags)
        request.method == "POST" && path == "reviews" -> BackendStandIn.Response(200, review(request, null))
        request.method == "PATCH" && parts.size == 2 && parts[0] == "reviews" && id != null ->
            BackendStandIn.Response(200, review(request, id))
        parts[0] == "appointments" && id != null && id in state.appointments -> when {
            request.method == "GET" && parts.size == 2 -> BackendStandIn.Response(200, details(mine(request, id)))
            request.method == "POST" && parts.size == 3 && parts[2] == "cancel" -> {
                val appointment = mine(request, id)
                if ("cancel" !in nextActions(appointment)) throw BackendStandIn.HttpError(422, "The appointment can't be cancelled")
                appointment.addProperty("status", "cancelled")
                BackendStandIn.Response(200, mapOf<String, Any>())
            }
            request.method == "POST" && parts.size == 3 && parts[2] == "payment" -> {
                val appointment = mine(request, id)
                val method = request.json()["payment_method_id"]?.asInt
                if (booking.paymentMethods.none { it["id"].asInt == method }) throw BackendStandIn.HttpError(422, "payment_method_id is not valid")
                BackendStandIn.Response(200, mapOf("url" to "${url}billing/appointments/$id",
                    "status" to if (appointment["is_paid"].asBoolean) "paid" else "pending", "message" to null))
            }
            request.method == "GET" && path == "appointments/$id/payment/callback" -> {
                val paid = mine(request, id)["is_paid"].asBoolean
                BackendStandIn.Response(200, mapOf("success" to paid, "message" to if (paid) "Paid" else "The payment did not go through"))
            }
            request.method == "POST" && parts.size == 3 && parts[2] == "confirm" -> {
                val appointment = mine(request, id)
                if (appointment["status"].asString !in setOf("new", "charging")) throw BackendStandIn.HttpError(422, "The appointment can't be confirmed")
                if (!appointment["is_paid"].asBoolean) throw BackendStandIn.HttpError(422, "The appointment is not paid")
                appointment.addProperty("status", "waiting")
                BackendStandIn.Response(200, mapOf("id" to id, "status" to "waiting"))
            }
            else -> null
        }
        request.method == "GET" && parts.size == 2 && id != null -> when (parts[0]) {
            "laboratory_orders" -> BackendStandIn.Response(200, order(request, state.laboratoryOrders, id))
            "imaging_orders" -> BackendStandIn.Response(200, order(request, state.imagingOrders, id))
            "pharmacy_prescriptions" -> BackendStandIn.Response(200, order(request, state.prescriptions, id))
            else -> null
        }
        else -> null
    }
}

/**
 * The owner's appointments, the clinic's records and those booked (or those of the child
 * child_id), of the section, upcoming or past, whose status is one of statuses[] when that is
 * given; newest first for past ones.
 */
private fun BackendStandIn.listAppointments(request: BackendStandIn.Request): List<JsonObject> {
    val user = user(request)
    val section = request.query["section"] ?: throw BackendStandIn.HttpError(422, "section is missing")
    val statuses = multiValues(request.rawQuery, "statuses[]")
    val child = request.query["child_id"]?.let { childId ->
        user.children.find { it["id"].asString == childId } ?: throw BackendStandIn.HttpError(404, "No child $childId")
    }
    val booked = booking.appointments.values.filter { it["owner"].asString == user.phone && it["patient"] === (child ?: user.profile) }
    return (consult.appointments.values
        .filter { it["owner"].asString == user.phone }
        .filter { patientOf(user, it) === (child ?: user.profile) }
        .map { summary(it) } + booked.map { bookedSummary(it) })
        .filter { (it["status"].asString in UPCOMING) == (section == "upcoming") }
        .filter { statuses.isEmpty() || it["status"].asString in statuses }
        .sortedBy { it["start_time"].asString }
        .let { if (section == "upcoming") it else it.reversed() }
}

/** An appointment of the booking area as the list shows it. */
private fun bookedSummary(appointment: JsonObject): JsonObject = JsonObject().apply {
    listOf("id", "start_time", "end_time", "created_at", "status", "doctor", "request_evaluation").forEach { add(it, appointment[it]) }
    add("symptom", appointment["patient_response"]?.asJsonObject?.get("symptom"))
    addProperty("allow_review", false)
}

private fun multiValues(text: String, key: String): List<String> = text.split('&').filter { it.isNotEmpty() }
    .map { it.split('=', limit = 2) }
    .filter { URLDecoder.decode(it[0], "UTF-8") == key }
    .map { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

/** The profile of the patient the appointment is for: the owner's or that of their child of that name. */
private fun patientOf(user: BackendStandIn.User, appointment: JsonObject): JsonObject? {
    val child = appointment["child"]?.takeIf { !it.isJsonNull }?.asString ?: return user.profile
    return user.children.find { it["first_name"]?.takeIf { name -> !name.isJsonNull }?.asString == child }
}

private fun BackendStandIn.mine(request: BackendStandIn.Request, id: Int): JsonObject {
    val appointment = consult.appointments.getValue(id)
    if (appointment["owner"].asString != user(request).phone) throw BackendStandIn.HttpError(404, "No appointment $id")
    return appointment
}

/** An upcoming appointment that has not started may be cancelled. */
private fun nextActions(appointment: JsonObject): List<String> =
    if (appointment["status"].asString in setOf("new", "waiting", "charging")) listOf("cancel") else emptyList()

private fun BackendStandIn.summary(appointment: JsonObject): JsonObject = JsonObject().apply {
    listOf("id", "start_time", "end_time", "created_at", "callingMode", "status", "symptom").forEach { add(it, appointment[it]) }
    add("doctor", consult.doctors[appointment["doctor_id"].asInt])
    addProperty("request_evaluation", if (appointment["status"].asString == "finished") "completed" else "pending")
    add("review", consult.reviews[appointment["id"].asInt])
    addProperty("allow_review", appointment["allow_review"].asBoolean && appointment["status"].asString == "finished")
}

private fun BackendStandIn.details(appointment: JsonObject): JsonObject = summary(appointment).apply {
    val user = users.values.first { it.phone == appointment["owner"].asString }
    add("patient", patientOf(user, appointment))
    val cancelledPaid = appointment["status"].asString == "cancelled" && appointment["is_paid"].asBoolean
    addProperty("charge", if (cancelledPaid) "refunding" else "unknown")
    listOf("invoice_value", "invoice_currency", "is_paid", "prescription_id", "laboratory_order_id", "imaging_order_id")
        .forEach { add(it, appointment[it]) }
    addProperty("require_payment", !appointment["is_paid"].asBoolean)
    add("patient_response", JsonObject().apply { add("symptom", appointment["symptom"]); add("questionnaire", JsonArray()) })
    add("next_actions", JsonArray().apply { nextActions(appointment).forEach { add(it) } })
    val countryId = user.profile["country_id"]?.takeIf { !it.isJsonNull }?.asInt ?: 1
    add("payment_methods", countries[countryId - 1].asJsonObject["payment_methods"])
    add("invoice_summary_expanded", JsonArray().apply {
        add(JsonObject().apply {
            addProperty("display_text", "Consultation")
            addProperty("value", appointment["invoice_value"].asString)
        })
    })
}

/** A laboratory order, imaging order or prescription of one of the user's appointments. */
private fun BackendStandIn.order(request: BackendStandIn.Request, orders: Map<Int, JsonObject>, id: Int): JsonObject {
    val order = orders[id] ?: throw BackendStandIn.HttpError(404, "No order $id")
    mine(request, order["appointment_id"].asInt)
    return order
}

/**
 * Records the user's review of one of their finished appointments that allows one: a new review
 * (id null) or a change to the review of that id. An appointment keeps one review.
 */
private fun BackendStandIn.review(request: BackendStandIn.Request, id: Int?): JsonObject {
    val appointmentId = request.form["appointment_id"]?.toIntOrNull() ?: throw BackendStandIn.HttpError(422, "appointment_id is missing")
    val appointment = consult.appointments[appointmentId]?.let { mine(request, appointmentId) }
        ?: throw BackendStandIn.HttpError(404, "No appointment $appointmentId")
    if (!summary(appointment)["allow_review"].asBoolean) throw BackendStandIn.HttpError(422, "The appointment can't be reviewed")
    val rating = request.form["rating"]?.toDoubleOrNull()?.takeIf { it in 0.0..5.0 }
        ?: throw BackendStandIn.HttpError(422, "rating is not valid")
    val existing = consult.reviews[appointmentId]
    if (id != null && existing?.get("id")?.asInt != id) throw BackendStandIn.HttpError(404, "No review $id")
    val review = existing ?: JsonObject().apply { addProperty("id", consult.nextReviewId++) }
    review.addProperty("rating", rating)
    review.addProperty("comment", request.form["comment"] ?: "")
    review.addProperty("appointment_id", appointmentId.toString())
    review.add("negative_review_tag_ids", JsonArray().apply { multiValues(request.body, "negative_review_tag_ids[]").forEach { add(it) } })
    consult.reviews[appointmentId] = review
    return review
}
