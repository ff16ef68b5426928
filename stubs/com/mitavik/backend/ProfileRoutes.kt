// Stand-in for the backend's account state that the profile area rests on: a patient the backend
// has deactivated is refused (HTTP 403) on the endpoints this routes list reaches.
package com.mitavik.backend

/** Phones of deactivated patients, per backend instance. */
private val deactivated = java.util.Collections.synchronizedMap(mutableMapOf<BackendStandIn, MutableSet<String>>())

/** Deactivates the patient with this phone: from now on the backend answers its requests 403. */
fun BackendStandIn.deactivate(phone: String) {
    deactivated.getOrPut(this) { mutableSetOf() }.add(phone)
}

internal fun BackendStandIn.profileRoutes(request: BackendStandIn.Request, path: String): BackendStandIn.Response? {
    val who = sessions[request.token] ?: return null
    if (deactivated[this]?.contains(who) != true) return null
    return BackendStandIn.Response(403, mapOf("error" to "The account of $who is deactivated"))
}
