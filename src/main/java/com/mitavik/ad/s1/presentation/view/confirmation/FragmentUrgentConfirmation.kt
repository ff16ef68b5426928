package com.mitavik.ad.s1.presentation.view.confirmation

import androidx.fragment.app.Fragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.util.IOnBackPressed
import org.koin.android.ext.android.inject

class FragmentUrgentConfirmation : Fragment(R.layout.fragment_urgent_confirmation), IOnBackPressed {

    private val viewModel by inject<ConfirmationViewModel>()

    /**
     * Always reports true, after the home directions from the urgent-confirmation screen are
     * posted through the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onUrgentConfirmationBackPressed()
        return true
    }
}
