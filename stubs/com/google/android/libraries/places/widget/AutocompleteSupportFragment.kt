// Stand-in for the Google Places SDK's autocomplete widget, which resolves only with a version
// clash. Its view holds a search button (places_autocomplete_search_button) and a query field
// (places_autocomplete_search_input). The button opens a dialog to type the query in; "Search"
// looks it up among the supplied places (Places.supply) and reports the best match to the
// listener, or an error when nothing matches or the dialog is cancelled.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.mitavik.ad.s1.R

class AutocompleteSupportFragment : Fragment() {

    private var placeFields: List<Place.Field> = emptyList()
    private var locationBias: RectangularBounds? = null
    private var listener: PlaceSelectionListener? = null

    fun setPlaceFields(fields: List<Place.Field>) {
        placeFields = ArrayList(fields)
    }

    fun setLocationBias(bias: RectangularBounds?) {
        locationBias = bias
    }

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Here only the button opens the search, but in the Places SDK a tap on the query field
        // opens it too. There is also no clear button, unlike the SDK's widget.
        val input = EditText(context).apply {
            id = R.id.places_autocomplete_search_input
            hint = "Search"
            isSingleLine = true
        }
        val button = AppCompatImageButton(context).apply {
            id = R.id.places_autocomplete_search_button
            setImageResource(android.R.drawable.ic_menu_search)
            contentDescription = "Search"
            setOnClickListener { openSearch(input.text.toString()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    private fun openSearch(query: String) {
        val field = EditText(requireContext()).apply {
            setText(query)
            hint = "Search"
            isSingleLine = true
        }
        AlertDialog.Builder(requireContext())
            .setView(field)
            .setPositiveButton("Search") { _, _ -> search(field.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener?.onError(Status.RESULT_CANCELED) }
            .setOnCancelListener { listener?.onError(Status.RESULT_CANCELED) }
            .show()
    }

    private fun search(query: String) {
        // The field shows the typed query even when nothing matches, but the SDK's widget shows
        // the name of the chosen place.
        view?.findViewById<EditText>(R.id.places_autocomplete_search_input)?.setText(query)
        val place = Places.createClient(requireContext()).search(query, locationBias).firstOrNull()
        if (place == null) {
            listener?.onError(Status(CommonStatusCodes.ERROR, "No place matches \"$query\"."))
        } else {
            listener?.onPlaceSelected(place.withFields(placeFields))
        }
    }
}
