/*
 * Specialist variant of the picker: it feeds the shared view model a fixed doctor-profile argument
 * set with type "specialist", hides the close button and shows the doctors-tab title.
 */
package com.mitavik.ad.s1.presentation.view.specialty

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.extensions.shouldMakeInvisible
import com.mitavik.ad.s1.presentation.view.doctors.profile.DTDoctorProfileFragmentArgs
import kotlinx.android.synthetic.main.fragment_specialty_picker.*

class DTSpecialtyPickerFragment : BaseSpecialtyPickerFragment() {
    override fun getCurrentArgs(): NavArgs {
        // Placeholder provider arguments for the specialist picker
        val bundle = bundleOf(
            "provider" to Doctor(0, null, null, null, null, "null", null, null),
            "person_id" to 0,
            "symptom" to null,
            "type" to "specialist",
            "patientAnswers" to null
        )
        // The bundle keys must match the argument names of DTDoctorProfileFragmentArgs, because
        // fromBundle throws when a required argument is missing.
        return DTDoctorProfileFragmentArgs.fromBundle(bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Super runs first so that the base wiring is done before this screen changes the close
        // button and title.
        super.onViewCreated(view, savedInstanceState)
        closeBtn.shouldMakeInvisible(true)
        title.setText(R.string.ui_doctors_tabs)
    }

    override fun getActionToProviders(): Int {
        return R.id.action_doctorsFragment_to_DTprovidersFragment
    }


}
