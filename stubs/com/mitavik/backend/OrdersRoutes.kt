// Endpoints of orders and checkout, payment methods and instruments, addresses and delivery slots,
// and health flows (flows, banners, symptoms, treatments) for the backend stand-in. Each user's
// orders start from the order templates in seed-orders.json; totals, slots and next actions are
// computed from the state. Payments stay unpaid until a caller pays on the billing page.
package com.mitavik.backend

import com.checkout.android_sdk.CheckoutAPIClient
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.Collections
import java.util.WeakHashMap

/** The orders area's state of one stand-in. */
internal class OrdersState(val seed: JsonObject) {
    val orders = mutableMapOf<String, MutableList<JsonObject>>()
    val addresses = mutableMapOf<String, MutableList<JsonObject>>()
    val instruments = mutableMapOf<String, MutableList<JsonObject>>()
    var nextId = 1
}

private val ordersStates: MutableMap<BackendStandIn, OrdersState> = Collections.synchronizedMap(WeakHashMap())

internal val BackendStandIn.ordersState: OrdersState
    get() = ordersStates.getOrPut(this) { OrdersState(BackendStandIn.loadSeed("seed-orders.json")) }

internal fun BackendStandIn.ordersRoutes(request: BackendStandIn.Request, path: String): BackendStandIn.Response? {
    val state = ordersState
    val seed = state.seed
    val parts = path.split('/')
    val id = parts.getOrNull(1)?.toIntOrNull()
    val billing = Regex("billing/orders/(\\d+)(/pay)?").matchEntire(path)
    return when {
        billing != null -> orderBilling(request, billing.groupValues[1].toInt(), billing.groupValues[2])
        request.method == "GET" && path == "orders/status_groups" -> BackendStandIn.Response(200, seed["status_groups"])
        request.method == "GET" && path == "orders" -> BackendStandIn.Response(200, userOrders(request))
        parts[0] == "orders" && id != null -> orderAction(request, findOrder(request, id), parts.drop(2))
        request.method == "GET" && path == "payment_methods" -> {
            val code = request.query["country_code"]
            BackendStandIn.Response(200, seed["payment_methods"].asJsonArray.filter { method ->
                code == null || method.asJsonObject["countries"].asJsonArray.any { it.asJsonObject["code"].asString == code }
            })
        }
        path == "payment_instruments" && request.method == "GET" -> BackendStandIn.Response(200, userList(state.instruments, request))
        path == "payment_instruments" && request.method == "POST" -> addInstrument(request)
        path == "addresses" && request.method == "GET" -> BackendStandIn.Response(200, userList(state.addresses, request))
        path == "addresses" && request.method == "POST" -> BackendStandIn.Response(200, saveAddress(request, JsonObject(), request.form))
        parts[0] == "addresses" && id != null -> addressAction(request, id)
        request.method == "GET" && path == "api/v2/delivery_time_slots" -> BackendStandIn.Response(200, deliverySlots())
        request.method == "GET" && path == "flows" -> BackendStandIn.Response(200, seed["flows"].asJsonArray.map { flow(it.asJsonObject) })
        request.method == "GET" && parts[0] == "flows" && id != null && parts.size == 2 ->
            BackendStandIn.Response(200, mapOf("stigmatized_flow" to flow(byId(seed["flows"], id, "flow"))))
        request.method == "GET" && parts[0] == "flows" && id != null && parts.getOrNull(2) == "banners" ->
            BackendStandIn.Response(200, seed["banners"].asJsonArray.map { it.asJsonObject }.filter { it["flow_id"].asInt == id }
                .map { banner -> banner.deepCopy().also { it.add("symptom", symptom(request, banner["symptom_id"].asInt)) } })
        request.method == "GET" && parts[0] == "symptoms" && id != null && parts.size == 2 ->
            BackendStandIn.Response(200, symptom(request, id))
        request.method == "GET" && path == "treatments" -> {
            val symptomId = request.query["symptom_id"]?.toIntOrNull()
            val countryId = request.query["country_id"]?.toIntOrNull()
            BackendStandIn.Response(200, seed["treatments"].asJsonArray.map { it.asJsonObject }.filter { treatment ->
                (symptomId == null || treatment["symptom_id"].asInt == symptomId) &&
                    (countryId == null || treatment["country_ids"].asJsonArray.any { it.asInt == countryId })
            })
        }
        else -> null
    }
}

private fun byId(list: JsonElement, id: Int, what: String): JsonObject =
    list.asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == id } ?: throw BackendStandIn.HttpError(404, "No $what $id")

private fun BackendStandIn.flow(flow: JsonObject): JsonObject = flow.deepCopy().apply {
    val ids = remove("symptom_ids").asJsonArray.map { it.asInt }
    add("symptoms", JsonArray().also { list -> ids.forEach { list.add(byId(ordersState.seed["symptoms"], it, "symptom")) } })
}

/** A symptom with the user's pending request, if one is open (kept by the appointments area). */
private fun BackendStandIn.symptom(request: BackendStandIn.Request, id: Int): JsonObject =
    byId(ordersState.seed["symptoms"], id, "symptom").deepCopy().apply {
        if (!has("pending_request")) addProperty("pending_request", pendingStigmatizedRequest(request, id))
    }

private fun BackendStandIn.userList(map: MutableMap<String, MutableList<JsonObject>>, request: BackendStandIn.Request) =
    map.getOrPut(user(request).phone) { mutableListOf() }

internal fun BackendStandIn.userOrders(request: BackendStandIn.Request): MutableList<JsonObject> {
    val state = ordersState
    return state.orders.getOrPut(user(request).phone) {
        state.seed["orders"].asJsonArray.map { template ->
            template.asJsonObject.deepCopy().also { it.addProperty("id", state.nextId++) }
        }.onEach { order ->
                val orderId = order["id"].asInt
                order.addProperty("reference_id", "ORD-$orderId")
                order["order_items"].asJsonArray.forEach { item ->
                    item.asJsonObject.addProperty("id", state.nextId++)
                    item.asJsonObject.addProperty("order_id", orderId)
                }
                total(order)
        }.toMutableList()
    }
}

private fun BackendStandIn.findOrder(request: BackendStandIn.Request, id: Int) =
    userOrders(request).find { it["id"].asInt == id } ?: throw BackendStandIn.HttpError(404, "No order $id")

/** Works out item totals, the order's amount, its summary lines and its next action. */
internal fun BackendStandIn.total(order: JsonObject) {
    val currency = order["currency_code_iso"].asString
    var sum = 0.0
    order["order_items"].asJsonArray.forEach {
        val item = it.asJsonObject
        val amount = item["quantity"].asInt * item["unit_price"].asDouble
        item.addProperty("sale_price", item["unit_price"].asDouble)
        item.addProperty("total_amount", amount)
        sum += amount
    }
    order.addProperty("final_amount", sum)
    order.add("summary", JsonArray().apply {
        add(JsonObject().apply { addProperty("label", "Subtotal"); addProperty("value_text", "%.3f %s".format(sum, currency)) })
        add(JsonObject().apply { addProperty("label", "Total"); addProperty("value_text", "%.3f %s".format(sum, currency)) })
    })
    val paymentChosen = order.has("payment_method_id") || order.has("payment_instrument_id")
    val ready = !order["is_locked"].asBoolean && paymentChosen &&
        (!order["requires_delivery"].asBoolean || order.has("delivery_address_id"))
    order.add("next_action", if (!ready) JsonNull.INSTANCE else checkoutNextAction(order))
}

private fun BackendStandIn.orderAction(request: BackendStandIn.Request, order: JsonObject, action: List<String>): BackendStandIn.Response {
    val name = action.joinToString("/")
    if (request.method == "GET" && name.isEmpty()) return BackendStandIn.Response(200, order)
    if (request.method != "POST") throw BackendStandIn.HttpError(404, "No endpoint ${request.method} orders/${order["id"]}/$name")
    if (order["is_locked"].asBoolean) throw BackendStandIn.HttpError(422, "The order is locked")
    val body = if (request.form.isNotEmpty()) JsonObject().apply { request.form.forEach { (k, v) -> addProperty(k, v) } } else request.json()
    when (name) {
        "set_order_item_quantity" -> {
            val itemId = body["order_item_id"]?.asInt ?: throw BackendStandIn.HttpError(422, "order_item_id is missing")
            val quantity = body["quantity"]?.asInt ?: throw BackendStandIn.HttpError(422, "quantity is missing")
            val item = order["order_items"].asJsonArray.map { it.asJsonObject }.find { it["id"].asInt == itemId }
                ?: throw BackendStandIn.HttpError(404, "No item $itemId")
            if (quantity < 1 || quantity > item["prescribed_quantity"].asInt)
                throw BackendStandIn.HttpError(422, "The quantity must be between 1 and ${item["prescribed_quantity"].asInt}")
            item.addProperty("quantity", quantity)
        }
        "set_delivery_address" -> {
            val addressId = body["delivery_address_id"]?.asString?.toIntOrNull() ?: throw BackendStandIn.HttpError(422, "delivery_address_id is missing")
            val address = userList(ordersState.addresses, request).find { it["id"].asInt == addressId }
                ?: throw BackendStandIn.HttpError(404, "No address $addressId")
            order.addProperty("delivery_address_id", addressId.toString())
            order.add("delivery_address", address.deepCopy())
        }
        "set_payment" -> {
            val instrumentId = body["payment_instrument_id"]?.takeUnless { it.isJsonNull }?.asString
            val methodId = body["payment_method_id"]?.takeUnless { it.isJsonNull }?.asString
            order.remove("payment_instrument_id"); order.remove("payment_method_id")
            when {
                instrumentId != null -> {
                    val instrument = userList(ordersState.instruments, request).find { it["id"].asString == instrumentId }
                        ?: throw BackendStandIn.HttpError(404, "No payment instrument $instrumentId")
                    order.addProperty("payment_instrument_id", instrumentId)
                    order.add("payment_instrument", instrument.deepCopy())
                    order.addProperty("payment_method_id", instrument["payment_method_id"].asString)
                }
                methodId != null -> {
                    val method = byId(ordersState.seed["payment_methods"], methodId.toInt(), "payment method")
                    order.addProperty("payment_method_id", methodId)
                    order.add("payment_method", method.deepCopy())
                }
                else -> throw BackendStandIn.HttpError(422, "payment_instrument_id or payment_method_id is missing")
            }
        }
        "place" -> {
            if (order["next_action"].isJsonNull) throw BackendStandIn.HttpError(422, "The order is not ready")
            // Placing opens a charge that stays pending until the billing page's pay call takes it.
            order.addProperty("status", "awaiting_payment")
            order.add("payment_charge", JsonObject().apply {
                addProperty("id", ordersState.nextId++)
                addProperty("order_id", order["id"].asInt)
                addProperty("status", "pending")
                addProperty("currency_code_iso", order["currency_code_iso"].asString)
            })
        }
        else -> throw BackendStandIn.HttpError(404, "No endpoint POST orders/${order["id"]}/$name")
    }
    total(order)
    return BackendStandIn.Response(200, order)
}

/** Saves a card token the payment gateway issued; the gateway is outside the backend. */
private fun BackendStandIn.addInstrument(request: BackendStandIn.Request): BackendStandIn.Response {
    val form = request.form
    val token = form["gateway_token"]?.takeIf { it.isNotBlank() } ?: throw BackendStandIn.HttpError(422, "gateway_token is missing")
    val list = userList(ordersState.instruments, request)
    val isDefault = form["is_default"].toBoolean()
    if (isDefault) list.forEach { it.addProperty("is_default", false) }
    val instrument = JsonObject().apply {
        addProperty("id", ordersState.nextId++)
        addProperty("name", form["name"] ?: "")
        addProperty("payment_method_id", form["payment_method_id"]?.toIntOrNull())
        addProperty("gateway_reference", token)
        // the card behind the token, as the tokenising service tells the backend
        val card = CheckoutAPIClient.cardOf(token) ?: throw BackendStandIn.HttpError(422, "gateway_token is not valid")
        add("gateway_meta", JsonObject().apply {
            add("source", JsonObject().apply { addProperty("bin", card.take(6)); addProperty("last4", card.takeLast(4)) })
        })
        addProperty("user_id", user(request).profile["id"].asInt)
        addProperty("is_default", isDefault || list.isEmpty())
    }
    list.add(instrument)
    return BackendStandIn.Response(200, instrument)
}

private fun BackendStandIn.saveAddress(request: BackendStandIn.Request, address: JsonObject, fields: Map<String, String?>): JsonObject {
    val list = userList(ordersState.addresses, request)
    if (!address.has("id")) {
        if (fields["name"].isNullOrBlank() || fields["address_line1"].isNullOrBlank())
            throw BackendStandIn.HttpError(422, "name and address_line1 are needed")
        address.addProperty("id", ordersState.nextId++)
        address.addProperty("user_id", user(request).profile["id"].asInt)
        list.add(address)
    }
    for ((key, value) in fields) {
        when (key) {
            "lat", "long" -> address.addProperty(key, value?.toDoubleOrNull())
            "default" -> address.addProperty(key, value.toBoolean())
            "id", "user_id", "isSelect" -> {}
            else -> address.addProperty(key, value)
        }
    }
    if (address["default"]?.asBoolean == true || list.size == 1) {
        list.forEach { it.addProperty("default", it === address) }
    }
    return address
}

private fun BackendStandIn.addressAction(request: BackendStandIn.Request, id: Int): BackendStandIn.Response {
    val list = userList(ordersState.addresses, request)
    val address = list.find { it["id"].asInt == id } ?: throw BackendStandIn.HttpError(404, "No address $id")
    return when (request.method) {
        "PATCH" -> BackendStandIn.Response(200, saveAddress(request, address,
            request.json().entrySet().associate { (k, v) -> k to (if (v.isJsonNull) null else v.asString) }))
        "DELETE" -> {
            list.remove(address)
            if (address["default"]?.asBoolean == true) list.firstOrNull()?.addProperty("default", true)
            BackendStandIn.Response(200, null)
        }
        else -> throw BackendStandIn.HttpError(404, "No endpoint ${request.method} addresses/$id")
    }
}

/** Slots for the coming three days from the delivery hours, in yyyy-MM-dd'T'HH:mm. */
private fun BackendStandIn.deliverySlots(): List<Map<String, Any>> {
    val hours = ordersState.seed["delivery_hours"].asJsonArray.map { it.asJsonArray }
    return (1..3L).map { LocalDate.now().plusDays(it) }.map { day ->
        mapOf("date" to day.toString(), "time_slots" to hours.map {
            mapOf("start_time" to "${day}T${it[0].asString}", "end_time" to "${day}T${it[1].asString}")
        })
    }
}

// Checkout: the order's next action and the billing service's page for orders. An offsite
// method (not "onsite", with no saved card) pays on the billing page, which stays unpaid until a
// caller pays on it; a saved card or an onsite method places the order, whose charge stays
// pending until a caller pays it on the same page.

private fun BackendStandIn.checkoutNextAction(order: JsonObject): JsonObject {
    val method = order["payment_method"]?.takeUnless { order.has("payment_instrument_id") }?.asJsonObject
    if (method == null || method["kind"].asString == "onsite") return JsonObject().apply {
        addProperty("action", "perform_activity_on_resource")
        addProperty("display_text", "Place order")
        addProperty("resource", "orders")
        addProperty("resource_id", order["id"].asInt)
        addProperty("activity", "place")
    }
    return JsonObject().apply {
        addProperty("action", "redirect_to_url")
        addProperty("display_text", "Pay now")
        addProperty("url", "${url}billing/orders/${order["id"].asInt}")
    }
}

/** GET shows the page of the order's payment; POST .../pay pays it (or the placed order's pending charge), which locks the order. */
private fun BackendStandIn.orderBilling(request: BackendStandIn.Request, id: Int, action: String): BackendStandIn.Response? {
    val order = ordersState.orders.values.flatten().find { it["id"].asInt == id } ?: return null
    val next = order["next_action"]
    val charge = order["payment_charge"]?.asJsonObject
    val payable = (!next.isJsonNull && next.asJsonObject["action"].asString == "redirect_to_url") || charge?.get("status")?.asString == "pending"
    if (request.method == "POST" && action == "/pay") {
        if (!payable) throw BackendStandIn.HttpError(422, "The order is not awaiting this payment")
        // Nothing is charged here. Paying only rewrites the charge and order fields and recomputes
        // the totals, whereas a live billing service would take the money before reporting the
        // order as paid.
        charge?.addProperty("status", "paid")
        order.addProperty("status", "processing")
        order.addProperty("status_message", "Paid")
        order.addProperty("is_locked", true)
        order.addProperty("paid", true)
        total(order)
    } else if (request.method != "GET" || action.isNotEmpty()) return null
    return BackendStandIn.Response(200, mapOf("order_id" to id, "paid" to (order["paid"]?.asBoolean == true),
        "amount" to order["final_amount"], "currency" to order["currency_code_iso"],
        "callback_url" to "$CALLBACK_BASE/payment_charges/$id/callback"))
}

/** Where the billing page sends the browser back, as the app's payment screen expects it. */
private const val CALLBACK_BASE = "https://api.clinic-app.example/api/v1"
