// Stand-in for the Google Places SDK, which resolves only with a version clash: the area that
// searches prefer.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLngBounds

class RectangularBounds private constructor(val bounds: LatLngBounds) {
    companion object {
        @JvmStatic
        fun newInstance(bounds: LatLngBounds) = RectangularBounds(bounds)
    }
}
