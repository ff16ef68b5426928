// Stand-in for Google Analytics (play-services-analytics), which no registry serves: builds the
// parameters of an event hit.
package com.google.android.gms.analytics

object HitBuilders {

    class EventBuilder {
        private val params = linkedMapOf("&t" to "event")

        fun setCategory(category: String) = apply { params["&ec"] = category }

        fun setAction(action: String) = apply { params["&ea"] = action }

        fun build(): Map<String, String> = params.toMap()
    }
}
