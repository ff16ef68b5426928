/*
 * Hosts PIN creation. As soon as its view exists it opens the create sheet. On a first entry it
 * opens the confirm sheet and forwards each entered pin to SecureAccessViewModel. The view model
 * steers the screen back through LiveData, asking for navigation, a fresh create sheet, or a pop
 * back to a summary screen. The fragment also logs analytics. Both sheets are children of this
 * fragment and share one listener, and the index each sheet reports picks the action.
 */
package com.mitavik.ad.s1.presentation.view.pin.create

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.common.BottomSheetListener
import com.mitavik.ad.s1.util.logFacebookCreatePinEvent
import com.mitavik.ad.s1.util.logFacebookLoginEvent
import com.mitavik.ad.s1.util.logFirebaseCreatePinEvent
import com.mitavik.ad.s1.util.logFirebaseLoginEvent
import com.mitavik.ad.s1.util.observeInto

import org.koin.androidx.scope.lifecycleScope

class FragmentSecureAccess : Fragment(R.layout.fragment_sign_up_secure_access) {

  val viewModel: SecureAccessViewModel by lifecycleScope.inject()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // These analytics events are logged each time the view is created, not once per flow.
    context?.let { logFacebookCreatePinEvent(it) }
    logFirebaseCreatePinEvent()

    viewModel.navDirections.safeObserve(viewLifecycleOwner) { findNavController().navigate(it) }
    // Each onViewCreated opens a new create sheet with a live listener, which replaces any rebuilt
    // sheet that closed itself for lacking one.
    requireCreatePin()
    viewModel.requireCreatePin.observeInto(viewLifecycleOwner, this::requireCreatePin)
    viewModel.finishedPinCreationLive.observe(viewLifecycleOwner) {
        context?.let { logFacebookLoginEvent(it) }
        logFirebaseLoginEvent()
    }
    requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener { findNavController().popBackStack() }
    
    viewModel.popToSummary.observe(viewLifecycleOwner) {
        // popBackStack(id, false) returns false when that destination is not on the back stack. In
        // that case it falls back to urgentAppointmentSummary. If summaryFragment is found, the
        // second pop is skipped.
        if (!findNavController().popBackStack(R.id.summaryFragment, false))
            findNavController().popBackStack(R.id.urgentAppointmentSummary, false)
    }    
    
    viewModel.popBack.observe(viewLifecycleOwner) {
        findNavController().popBackStack()
    }

    // The popToSummary observer is registered above, so when a pin is already enabled it is
    // cleared and the screen pops straight back to whichever summary is on the stack.
    if (viewModel.isUserPinEnabled()) {
        viewModel.clearUserPin()
        viewModel.popToSummary.call()
    }
}

  fun requireCreatePin() {
    // This is public so observeInto can restart the flow on the view model's request. Clearing
    // currentPin first means each round starts with no stored pin.
    viewModel.currentPin = null
    FragmentCreatePinBottomSheet(onPinInputBottomSheetListener)
      .show(childFragmentManager, FragmentCreatePinBottomSheet::class.java.simpleName)
  }

  private fun recreatePin() {
    FragmentRecreatePinBottomSheet(onPinInputBottomSheetListener)
      .show(childFragmentManager, FragmentRecreatePinBottomSheet::class.java.simpleName)
  }

  private val onPinInputBottomSheetListener = object : BottomSheetListener {
    override fun onOptionClick(text: String?, index: Int?) {
        // For example, a create sheet entry reports 2, which opens the confirm sheet before
        // handing the pin over. The confirm sheet reports 3, which only hands the pin over. Cancel
        // reports 0, which leaves this screen.
        when(index) {
            FragmentCreatePinBottomSheet.REQUEST_CANCEL -> findNavController().popBackStack()
            FragmentCreatePinBottomSheet.REQUEST_ENTER -> {
                recreatePin()
                viewModel.handlePinInput(text)
            }
            FragmentRecreatePinBottomSheet.REQUEST_RE_ENTER -> viewModel.handlePinInput(text)
            else -> viewModel.handlePinInput(text)
        }
    }
  }
}
