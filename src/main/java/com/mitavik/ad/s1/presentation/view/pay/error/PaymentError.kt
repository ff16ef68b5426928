/*
 * Shows the error layout for a failed payment, reads summary data from its arguments and turns a
 * pay button tap into a back press; closing does nothing.
 */
package com.mitavik.ad.s1.presentation.view.pay.error

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.SummaryData
import com.mitavik.ad.s1.util.IOnNavigateClose

class PaymentError : Fragment(R.layout.fragment_error), IOnNavigateClose {

   lateinit var summaryData: SummaryData

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // A missing summary_data argument throws here, as null cannot be cast to SummaryData.
      summaryData = arguments?.get("summary_data") as SummaryData
      (getView()?.findViewById<View>(R.id.payButton) as Button).setOnClickListener {
         activity?.onBackPressed()
      }
   }

   override fun onClose() {
   }
}
