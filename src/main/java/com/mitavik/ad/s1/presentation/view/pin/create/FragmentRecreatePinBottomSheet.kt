/*
 * Asks for the PIN a second time, reusing the create-PIN layout. It relabels the title and
 * subtitle as a confirmation, hides the next view and keeps the sheet non-cancellable. A completed
 * entry goes to the listener with REQUEST_RE_ENTER, and then the sheet closes. Cancel differs from
 * the create sheet: it only dismisses and never calls the listener, so the host receives no index
 * for it.
 */
package com.mitavik.ad.s1.presentation.view.pin.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.common.BottomSheetListener
import com.mitavik.ad.s1.util.pincode.PinCodeActions
import com.mitavik.ad.s1.util.pincode.PinCodeLayout

class FragmentRecreatePinBottomSheet(
  private val listener: BottomSheetListener? = null
) : BottomSheetDialogFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_sign_up_create_pin, container, false).also { v ->
      v.findViewById<TextView>(R.id.title).text = getText(R.string.confirm_pin)
      v.findViewById<TextView>(R.id.subtitle).text = getText(R.string.re_enter_pin)
      v.findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClicked() }
      isCancelable = false
      // INVISIBLE rather than GONE keeps the view's space, so the shared layout does not shift.
      v.findViewById<TextView>(R.id.next).visibility = View.INVISIBLE
      v.findViewById<PinCodeLayout>(R.id.pin_code_block).setCallback(callback)
      requestKeyBoard()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.CreatePinBottomSheetStyle)
    // A sheet that the system rebuilt has lost its listener, so it closes; its screen opens a new one.
    if (listener == null) dismiss()
  }

  private val callback = object : PinCodeActions {
    override fun onPinFilled() {}

    override fun onPinCleared() {}

    override fun onPinEntered(pin: String) {
      // FragmentSecureAccess receives index 3 and passes the text straight to
      // viewModel.handlePinInput.
      listener?.onOptionClick(pin, REQUEST_RE_ENTER)
      dismiss()
    }
  }

  private fun requestKeyBoard() {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
  }

  private fun onCancelClicked() {
    // No listener call is made, so the host's when never runs for this cancel.
    dismiss()
  }

  companion object {
    /**
     * This must differ from FragmentCreatePinBottomSheet's 0 and 2, because one listener tells the
     * sheets apart by this index.
     */
    const val REQUEST_RE_ENTER = 3
  }
}
