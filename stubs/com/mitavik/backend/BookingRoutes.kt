// Stand-in endpoints of care booking (home dashboard catalogue, doctors and their weekly time
// slots, specialist appointments and their payment) for BackendStandIn; seed data in seed-booking.json.
// The billing service is part of the stand-in: a payment stays unpaid until a test pays it.
package com.mitavik.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

/** Booking state of one backend: catalogue from the seed, appointments as they are made. */
internal class BookingState(seed: JsonObject) {
    val banners: JsonArray = seed["banners"].asJsonArray
    val precautions: JsonArray = seed["precautions"].asJsonArray
    val categories: List<JsonObject> = seed["symptom_categories"].asJsonArray.map { it.asJsonObject }
    val specialtyGroups: JsonArray = seed["specialty_groups"].asJsonArray
    val doctors: List<JsonObject> = seed["doctors"].asJsonArray.map { it.asJsonObject }
    val paymentMethods: List<JsonObject> = seed["payment_methods"].asJsonArray.map { it.asJsonObject }
    /** Appointments by id, with the phone of the user who made them under "owner". */
    val appointments = linkedMapOf<Int, JsonObject>()
    /** Ids of appointments whose payment the billing service has taken. */
    val paid = mutableSetOf<Int>()
}

private val bookingStates = WeakHashMap<BackendStandIn, BookingState>()

internal val BackendStandIn.booking: BookingState
    get() = synchronized(bookingStates) { bookingStates.getOrPut(this) { BookingState(BackendStandIn.loadSeed("seed-booking.json")) } }

/**
 * The billing service takes the payment of the appointment, one booked here or one of the clinic's
 * records (ConsultRoutes): its callback then reports success.
 */
fun BackendStandIn.payAppointment(appointmentId: Int) {
    val record = consult.appointments[appointmentId]
    if (record != null) record.addProperty("is_paid", true) else booking.paid.add(appointmentId)
}

/** The statuses of the appointments made, by id. */
fun BackendStandIn.appointmentStatuses(): Map<Int, String> = booking.appointments.mapValues { it.value["status"].asString }

private val SERVER_TIME = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
private val SERVER_DAY = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

internal fun BackendStandIn.bookingRoutes(request: BackendStandIn.Request, path: String): BackendStandIn.Response? {
    val state = booking
    val parts = path.split('/')
    val billing = Regex("billing/appointments/(\\d+)(/pay)?").matchEntire(path)
    return when {
        billing != null -> appointmentBilling(request, billing.groupValues[1].toInt(), billing.groupValues[2])
        request.method == "GET" && path == "banners" -> BackendStandIn.Response(200, state.banners)
        request.method == "GET" && path == "precautions" -> BackendStandIn.Response(200, state.precautions)
        request.method == "GET" && path == "symptom_categories" -> {
            val type = request.query["symptom_category_type"] ?: "specialist"
            BackendStandIn.Response(200, state.categories.filter { it["type"].asString == type })
        }
        request.method == "GET" && path == "specialties" -> BackendStandIn.Response(200, state.specialtyGroups)
        request.method == "GET" && path == "specialties/doctors" -> {
            val symptom = request.query["symptom_id"]?.toIntOrNull()
            val found = state.doctors.filter { doctor -> symptom == null || doctor["symptom_ids"].asJsonArray.any { it.asInt == symptom } }
            val specialties = found.groupBy { it["specialty"].asJsonObject["id"].asInt }.map { (id, doctors) ->
                val specialty = doctors.first()["specialty"].asJsonObject
                mapOf("id" to id, "name" to specialty["name"].asString, "group_name" to specialty["group_name"].asString, "doctors" to doctors)
            }
            BackendStandIn.Response(200, mapOf("specialties" to specialties))
        }
        request.method == "GET" && parts.size == 2 && parts[0] == "doctors" -> BackendStandIn.Response(200, doctor(parts[1]))
        request.method == "GET" && parts.size == 3 && parts[0] == "doctors" && parts[2] == "available_timeslots" ->
            BackendStandIn.Response(200, freeSlots(doctor(parts[1]), request))
        request.method == "GET" && path == "payment_methods" -> {
            val country = request.query["country_code"]
            BackendStandIn.Response(200, state.paymentMethods.filter { method -> method["countries"].asJsonArray.any { it.asJsonObject["code"].asString == country } })
        }
        request.method == "POST" && path == "appointments" && request.query["type"] == null && request.form["type"] == "specialist" ->
            BackendStandIn.Response(200, createAppointment(request))
        request.method == "GET" && path == "profile/recent_appointments" -> {
            val phone = user(request).phone
            val recent = state.appointments.values.filter { it["owner"].asString == phone && it["status"].asString != "cancelled" }
                .sortedByDescending { it["id"].asInt }.distinctBy { it["doctor"].asJsonObject["id"].asInt }
                .map {
                    val doctor = it["doctor"].asJsonObject.deepCopy().apply {
                        addProperty("name", listOf("title", "first_name", "last_name").joinToString(" ") { key -> this[key].asString })
                    }
                    val response = it["patient_response"]?.asJsonObject
                    mapOf("id" to it["id"], "doctor" to doctor, "patient" to it["patient"], "symptom" to response?.get("symptom"), "other_reason" to response?.get("other_reason"))
                }
            BackendStandIn.Response(200, recent)
        }
        parts.size >= 2 && parts[0] == "appointments" && parts[1].toIntOrNull() in state.appointments ->
            appointmentAction(request, state.appointments.getValue(parts[1].toInt()), parts.drop(2).joinToString("/"))
        else -> null
    }
}

private fun BackendStandIn.doctor(id: String): JsonObject =
    booking.doctors.firstOrNull { it["id"].asString == id } ?: throw BackendStandIn.HttpError(404, "No doctor $id")

private fun BackendStandIn.isTaken(doctorId: Int, startTime: String) = booking.appointments.values.any {
    it["doctor"].asJsonObject["id"].asInt == doctorId && it["start_time"].asString == startTime && it["status"].asString != "cancelled"
}

private fun BackendStandIn.freeSlots(doctor: JsonObject, request: BackendStandIn.Request): List<Map<String, Any>> =
    freeSlots(doctor, request.query["start_date"] ?: throw BackendStandIn.HttpError(422, "start_date is missing"),
        request.query["end_date"] ?: throw BackendStandIn.HttpError(422, "end_date is missing"))

/** One entry a day from startDay to endDay: the doctor's weekly times, still to come, that no appointment holds. */
private fun BackendStandIn.freeSlots(doctor: JsonObject, startDay: String, endDay: String): List<Map<String, Any>> {
    val start = SERVER_DAY.parse(startDay)!!
    val end = SERVER_DAY.parse(endDay)!!
    val weekly = doctor["weekly"].asJsonObject
    val duration = doctor["consultation_duration"].asInt
    val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = start }
    val days = mutableListOf<Map<String, Any>>()
    while (!day.time.after(end)) {
        val date = SERVER_DAY.format(day.time)
        val slots = if (weekly["days"].asJsonArray.none { it.asInt == day.get(Calendar.DAY_OF_WEEK) }) emptyList() else
            weekly["times"].asJsonArray.map { it.asString }.mapNotNull { time ->
                val startTime = SERVER_TIME.parse("${date}T$time:00.000Z")!!
                val startText = SERVER_TIME.format(startTime)
                if (startTime.time < System.currentTimeMillis() || isTaken(doctor["id"].asInt, startText)) null
                else mapOf("id" to (startTime.time / 60_000).toInt(), "start_time" to startText,
                    "end_time" to SERVER_TIME.format(java.util.Date(startTime.time + duration * 60_000L)))
            }
        days.add(mapOf("date" to date, "timeslots" to slots, "slots" to slots.size))
        day.add(Calendar.DAY_OF_YEAR, 1)
    }
    return days
}

/** A specialist appointment on a free slot of the doctor, for the user or one of their children. */
private fun BackendStandIn.createAppointment(request: BackendStandIn.Request): JsonObject {
    val user = user(request)
    val doctor = doctor(request.form["doctor_id"] ?: throw BackendStandIn.HttpError(422, "doctor_id is missing"))
    val startTime = request.form["start_time"] ?: throw BackendStandIn.HttpError(422, "start_time is missing")
    val start = try { SERVER_TIME.parse(startTime)!! } catch (e: java.text.ParseException) { throw BackendStandIn.HttpError(422, "start_time is not valid") }
    val free = freeSlots(doctor, SERVER_DAY.format(start), SERVER_DAY.format(start))
        .flatMap { @Suppress("UNCHECKED_CAST") (it["timeslots"] as List<Map<String, Any>>) }.any { it["start_time"] == SERVER_TIME.format(start) }
    if (!free) throw BackendStandIn.HttpError(422, "The time slot is not available")
    val patient = request.form["child_id"]?.let { id -> user.children.find { it["id"].asString == id } ?: throw BackendStandIn.HttpError(404, "No child $id") }
        ?: user.profile
    val price = doctor["consultation_price"].asFloat
    val countryCode = countries.toList().getOrNull((user.profile["country_id"]?.asInt ?: 1) - 1)?.asJsonObject
    val appointment = JsonObject().apply {
        addProperty("id", nextId++)
        addProperty("owner", user.phone)
        addProperty("type", "specialist")
        addProperty("status", if (price > 0) "new" else "waiting")
        addProperty("start_time", SERVER_TIME.format(start))
        addProperty("end_time", SERVER_TIME.format(java.util.Date(start.time + doctor["consultation_duration"].asInt * 60_000L)))
        addProperty("created_at", SERVER_TIME.format(java.util.Date()))
        addProperty("calling_mode", "video")
        addProperty("request_evaluation", "pending")
        add("doctor", doctor)
        add("patient", patient)
        add("symptoms", JsonArray())
        addProperty("invoice_value", price)
        addProperty("invoice_currency", doctor["currency"].asString)
        add("payment_methods", countryCode?.get("payment_methods") ?: JsonArray())
    }
    booking.appointments[appointment["id"].asInt] = appointment
    return appointment
}

/** The appointment itself, its payment, the billing service's callback, confirm and cancel. */
private fun BackendStandIn.appointmentAction(request: BackendStandIn.Request, appointment: JsonObject, action: String): BackendStandIn.Response? {
    val id = appointment["id"].asInt
    if (appointment["owner"].asString != user(request).phone) throw BackendStandIn.HttpError(404, "No appointment $id")
    val paid = id in booking.paid
    return when ("${request.method} $action") {
        "GET " -> BackendStandIn.Response(200, JsonObject().apply {
            appointment.entrySet().filter { it.key != "owner" }.forEach { add(it.key, it.value) }
            addProperty("is_paid", paid)
            addProperty("require_payment", !paid && appointment["invoice_value"].asFloat > 0)
            addProperty("allow_review", false)
            addProperty("charge", "")
            add("next_actions", JsonArray().apply { if (appointment["status"].asString == "new") { add("confirm"); add("cancel") } })
            add("invoice_summary_expanded", JsonArray())
        })
        "POST payment" -> {
            val method = request.json()["payment_method_id"]?.asInt
            if (booking.paymentMethods.none { it["id"].asInt == method }) throw BackendStandIn.HttpError(422, "payment_method_id is not valid")
            appointment.addProperty("payment_method_id", method)
            BackendStandIn.Response(200, mapOf("url" to "${url}billing/appointments/$id", "status" to if (paid) "paid" else "pending", "message" to null))
        }
        "GET payment/callback" -> BackendStandIn.Response(200, mapOf("success" to paid, "message" to if (paid) "Paid" else "The payment did not go through"))
        "POST patient_responses" -> {
            val body = request.json()
            val symptom = body["symptom_id"]?.asInt?.let { symptom ->
                booking.categories.flatMap { it["symptoms"].asJsonArray.map { s -> s.asJsonObject } }.firstOrNull { it["id"].asInt == symptom }
                    ?.let { found -> JsonObject().apply { add("id", found["id"]); add("name", found["name"]) } }
            }
            appointment.add("patient_response", JsonObject().apply {
                symptom?.let { add("symptom", it); appointment["symptoms"].asJsonArray.add(it) }
                body["other_reason"]?.let { add("other_reason", it) }
                add("questionnaire", body["questionnaire"] ?: JsonArray())
            })
            BackendStandIn.Response(200, mapOf<String, Any>())
        }
        "POST confirm" -> {
            if (appointment["status"].asString != "new") throw BackendStandIn.HttpError(422, "The appointment can't be confirmed")
            if (!paid && appointment["invoice_value"].asFloat > 0) throw BackendStandIn.HttpError(422, "The appointment is not paid")
            appointment.addProperty("status", "waiting")
            BackendStandIn.Response(200, mapOf("id" to id, "status" to "waiting"))
        }
        "POST cancel" -> {
            appointment.addProperty("status", "cancelled")
            BackendStandIn.Response(200, null)
        }
        else -> null
    }
}

/** The billing service's page for a booked appointment or a clinic record: GET shows it, POST .../pay pays it. */
private fun BackendStandIn.appointmentBilling(request: BackendStandIn.Request, id: Int, action: String): BackendStandIn.Response? {
    val appointment = booking.appointments[id] ?: consult.appointments[id] ?: return null
    if (request.method == "POST" && action == "/pay") payAppointment(id)
    else if (request.method != "GET" || action.isNotEmpty()) return null
    return BackendStandIn.Response(200, mapOf("appointment_id" to id, "paid" to (id in booking.paid || appointment["is_paid"]?.asBoolean == true),
        "amount" to appointment["invoice_value"], "currency" to appointment["invoice_currency"]))
}
