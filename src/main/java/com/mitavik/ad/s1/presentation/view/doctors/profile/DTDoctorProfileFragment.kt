/*
 * Doctor profile screen variant with isFull false, so the adapter hides booking and analytics are
 * skipped; it also hides the close button.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

import android.os.Bundle
import android.view.View
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeInvisible

class DTDoctorProfileFragment : DoctorProfileFragment() {

    override val isFull: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.closeBtn).shouldMakeInvisible(true)
    }
}
