// Stand-in for the Google Places SDK, which resolves only with a version clash. Nothing is asked of
// Google, so any API key is taken (none is checked): the places that can be found are those a
// test or run supplies with supply(); a client searches them by name or address.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient

object Places {

    private var apiKey: String? = null
    private val supplied = ArrayList<Place>()

    @JvmStatic
    @Synchronized
    fun isInitialized(): Boolean = apiKey != null

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    @JvmStatic
    @Synchronized
    fun createClient(context: Context): PlacesClient {
        check(apiKey != null) { "Places must be initialized first." }
        return PlacesClient { supplied() }
    }

    /** Adds places that searches can find. */
    @JvmStatic
    @Synchronized
    fun supply(vararg places: Place) {
        supplied.addAll(places)
    }

    @JvmStatic
    @Synchronized
    fun clearSupplied() {
        supplied.clear()
    }

    @Synchronized
    private fun supplied(): List<Place> = ArrayList(supplied)
}
