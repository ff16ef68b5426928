/*
 * Shows a bottom sheet listing the symptoms of the category passed in navigation args, under that
 * category's name. Tapping a row sends a fragment result under "symptom_request_key" carrying the
 * tapped Symptom and args.personalId, so the opening screen receives the choice through the
 * FragmentResult API rather than a direct callback. The sheet does not dismiss itself here. The
 * urgent flag from args is passed to SymptomsAdapter and changes how inactive symptoms are drawn.
 */
package com.mitavik.ad.s1.presentation.view.symptoms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R

class FragmentSymptomsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var symptomsAdapter: SymptomsAdapter
    private val args by navArgs<FragmentSymptomsBottomSheetArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate because the dialog style must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter and list are wired directly on the freshly inflated view, before
        // onCreateView returns it.
        return inflater.inflate(R.layout.fragment_picker_urgent_problems, container, false).apply {
            initSymptoms(this)
        }
    }

    private fun initSymptoms(view: View) {
        view.findViewById<TextView>(R.id.title_problem).text = args.category.name
        view.findViewById<RecyclerView>(R.id.rv_symptoms).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Each tap fires a result. A second tap before dismissal sends another result under the
        // same key, which replaces any result not yet consumed.
        symptomsAdapter = SymptomsAdapter(
            {
                logSelectItemAnalyticsEvents(it.name, it.id)
                // bundleOf throws IllegalArgumentException unless Symptom is a type a Bundle can
                // hold, such as Parcelable or Serializable.
                setFragmentResult(
                    "symptom_request_key", bundleOf(
                        "symptom" to it,
                        "personal_id" to args.personalId
                    )
                )

            },
            args.urgent
        )

        // Nested scrolling is turned off so the sheet's drag behaviour, not the list, handles
        // vertical gestures.
        view.findViewById<RecyclerView>(R.id.rv_symptoms).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.rv_symptoms).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.rv_symptoms).adapter = symptomsAdapter
        // A null symptoms list shows an empty sheet, because updateItems treats null as empty.
        symptomsAdapter.updateItems(args.category.symptoms)
    }

    private fun logSelectItemAnalyticsEvents(itemName: String, itemId: Int) {
    }
}
