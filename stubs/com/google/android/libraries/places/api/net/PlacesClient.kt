// Stand-in for the Google Places SDK, which resolves only with a version clash: a client that
// searches the supplied places. A place matches when its name or address holds the query (any
// case; a blank query matches all). Places inside the bias come first, then the nearest to its
// centre, then the order they were supplied in.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.maps.android.SphericalUtil

class PlacesClient internal constructor(private val places: () -> List<Place>) {

    /**
     * This search is all the stub's client offers, but the Places SDK's client searches with
     * `findAutocompletePredictions` and `fetchPlace` instead.
     */
    internal fun search(query: String, bias: RectangularBounds?): List<Place> {
        val q = query.trim().lowercase()
        val found = places().filter {
            q.isEmpty() || it.name?.lowercase()?.contains(q) == true ||
                it.address?.lowercase()?.contains(q) == true
        }
        if (bias == null) return found
        val centre = bias.bounds.center
        return found.sortedWith(compareBy<Place> { p ->
            if (p.latLng != null && bias.bounds.contains(p.latLng)) 0 else 1
        }.thenBy { p ->
            p.latLng?.let { SphericalUtil.computeDistanceBetween(centre, it) } ?: Double.MAX_VALUE
        })
    }
}
