/*
 * Shows the payment methods emitted by the view model as a list, lets the user pick one and then
 * asks the view model to start a web payment for the appointment from the navigation arguments. A
 * tap in the list is the only thing that sets isSelected and paymentMethodInfo, and the Continue
 * click reads both. When webPayAction emits, a payment URL leads to the web pay screen and no URL
 * pops back.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.PayUrls
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo
import com.mitavik.ad.s1.domain.models.appointment.SummaryData
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.PaymentMethodViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinScope

class PrescriptionPaymentFragment : BaseFragment(R.layout.prescription_payment_fragment) {
    private val viewModel: PaymentMethodViewModel by koinScope.inject()
    private val args : PrescriptionPaymentFragmentArgs by navArgs()

    /**
     * Assigned only by the adapter's selection callback, so reading it before a tap would throw
     * UninitializedPropertyAccessException; the isSelected check on Continue prevents that.
     */
    lateinit var paymentMethodInfo: PaymentMethodInfo
    lateinit var summaryData: SummaryData
    var isSelected: Boolean= false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binding happens in onAttach, before any view exists, so loading state from the view
        // model is wired up ahead of the observers in onViewCreated.
        bindLoading(viewModel)
    }

    lateinit var adapter : PaymentMethodAdapter
    var list : ArrayList<PaymentMethodInfo> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.requestDetails.observe(viewLifecycleOwner) { requestDetails ->
            showDetails(requestDetails)
        }
        lifecycleScope.launch {
            // Hands the navigation arguments to the view model.
            viewModel.setInputPatams(args)
        }
        safeObserve(viewModel.navDirections, viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }

        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        // With paymentUrl "x", the bundle carries args.appointmentId and PayUrls("x"); the elvis
        // fallback cannot apply there because null was checked just before.
        viewModel.webPayAction.observe(viewLifecycleOwner) { payStatus ->
            if (payStatus.paymentUrl != null) {
                findNavController().navigate(
                    R.id.action_prescriptionFragment_to_webPayFragment,
                    bundleOf(
                        "appointment_id" to args.appointmentId,
                        "payment" to PayUrls(payStatus.paymentUrl ?: "")
                    )
                )
            } else {
                findNavController().popBackStack()
            }
        }
        view.findViewById<TextView>(R.id.tvContinue).setOnClickListener {
            // Without a selection only a toast is shown and no payment call is made.
            if (!isSelected) {
                Toast.makeText(context, "Please choose payment method", Toast.LENGTH_LONG).show()
            } else {
                paymentMethodInfo.externalId
                viewModel.callPaymentWebView(paymentMethodInfo, args.appointmentId)
            }
        }
    }

    private fun showDetails(requestDetails: java.util.ArrayList<PaymentMethodInfo>) {
        // Every emission builds a new adapter, but isSelected and paymentMethodInfo are not reset,
        // so an earlier pick stays in effect.
        adapter = PaymentMethodAdapter(requestDetails){pos->
            this.list = requestDetails
            isSelected = true
            // A tap at position 2 stores requestDetails[2], the item that Continue then sends.
            paymentMethodInfo = requestDetails[pos]
        }

        // requireView only works while the view exists, which holds here because the observer is
        // tied to viewLifecycleOwner.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods)
        recyclerView.adapter = adapter
    }

}
