/*
 * Shows a non-cancellable bottom sheet with a PIN entry field and reports the outcome to the
 * BottomSheetListener given to its constructor. When the PinCodeLayout delivers a complete pin,
 * the sheet passes it on with REQUEST_ENTER and closes. The cancel view sends REQUEST_CANCEL
 * instead. The listener alone decides the next step.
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

class FragmentCreatePinBottomSheet(
  private val listener: BottomSheetListener? = null
) : BottomSheetDialogFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val v = inflater.inflate(R.layout.fragment_sign_up_create_pin, container, false)
    v.findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClicked() }
    v.findViewById<PinCodeLayout>(R.id.pin_code_block).setCallback(callback)
    // With this off, back presses and outside touches do nothing, so the sheet closes only through
    // the PIN callback or the cancel view, and each of those calls the listener first.
    isCancelable = false
    requestKeyBoard()
    return v
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.CreatePinBottomSheetStyle)
    // A sheet that the system rebuilt has lost its listener, so it closes; its screen opens a new one.
    if (listener == null) dismiss()
  }

  private val callback = object : PinCodeActions {
    // Only onPinEntered acts; fill and clear events are ignored here.
    override fun onPinFilled() {}

    override fun onPinCleared() {}

    override fun onPinEntered(pin: String) {
      listener?.onOptionClick(pin, REQUEST_ENTER)
      dismiss()
    }
  }

  private fun requestKeyBoard() {
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
  }

  private fun onCancelClicked() {
    // The host routes on the index alone, so the fixed text passed here is not read on the cancel
    // path.
    listener?.onOptionClick("1", REQUEST_CANCEL)
    dismiss()
  }

  companion object {
    /**
     * These values share one when in FragmentSecureAccess with
     * FragmentRecreatePinBottomSheet.REQUEST_RE_ENTER (3), so all three must stay distinct.
     */
    const val REQUEST_CANCEL = 0
    const val REQUEST_ENTER = 2
  }
}
