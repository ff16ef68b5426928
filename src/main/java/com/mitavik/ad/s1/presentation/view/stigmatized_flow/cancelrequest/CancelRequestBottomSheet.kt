/*
 * A bottom sheet that offers two buttons. Both buttons dismiss the sheet through the navigation
 * back stack. Only the cancel button also publishes a fragment result under
 * CANCEL_REQUEST_REQUEST_KEY, so a screen listening for that key learns that the user confirmed
 * the cancellation.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.cancelrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R

class CancelRequestBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cancel_request_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handling close button
        requireView().findViewById<MaterialButton>(R.id.btnBackToPayment).setOnClickListener {
            findNavController().popBackStack()
        }
        // handling cancel request button
        requireView().findViewById<MaterialButton>(R.id.btnCancelRequest).setOnClickListener {
            // The sheet is popped first and the result is set afterwards. The bundle is empty, so
            // the key by itself carries the user's choice.
            findNavController().popBackStack()
            setFragmentResult(CANCEL_REQUEST_REQUEST_KEY, bundleOf())
        }
    }

    companion object {
        /**
         * A listener must register with exactly this string to receive the cancel confirmation.
         */
        const val CANCEL_REQUEST_REQUEST_KEY = "cancel_request_request_key"
    }
}
