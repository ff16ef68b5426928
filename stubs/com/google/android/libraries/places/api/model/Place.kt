// Stand-in for the Google Places SDK, which resolves only with a version clash: a place that a test
// or run supplies. A search hands it on with only the fields asked for (latLng is null unless
// LAT_LNG was asked for).
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val name: String?, val address: String?, val latLng: LatLng?) {

    enum class Field {
        LAT_LNG
    }

    internal fun withFields(fields: List<Field>) =
        Place(name, address, if (Field.LAT_LNG in fields) latLng else null)

    override fun toString() = "Place(name=$name, address=$address, latLng=$latLng)"
}
