/*
 * Shows the payment methods for an order, lets the user pick one and, for the "onsite" kind, pick
 * a saved payment instrument or add one, then confirm. The navigation args go to the view model,
 * and observers on its LiveData fill two RecyclerViews. The adapter callbacks update the shared
 * fields paymentMethodInfo, paymentInstrumentId and selectedIndex, which the Confirm and add-card
 * clicks then read. paymentMethodInfo is lateinit and is set only once requestDetails delivers a
 * non-empty list, so those clicks depend on that having happened. On a successful save,
 * savePaymentEvent sends a fragment result and pops the back stack.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.PaymentMethodInfo
import com.mitavik.ad.s1.domain.models.checkout_order.PaymentInstrumentModel
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve

import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class PaymentMethodsFragment : BaseFragment(R.layout.fragment_payment_methods) {

    private val viewModel: PaymentMethodsViewModel by koinLifecycleScope.inject()
    private val args: PaymentMethodsFragmentArgs by navArgs()
    lateinit var adapter: PaymentMethodsAdapter
    var list: ArrayList<PaymentMethodInfo> = arrayListOf()
    lateinit var paymentMethodInfo: PaymentMethodInfo
    var paymentInstrumentList: ArrayList<PaymentInstrumentModel> = arrayListOf()
    var paymentInstrumentId = ""
    var paymentMethodId = ""
    /**
     * Row index preselected in PaymentMethodsAdapter. It stays 0 unless requestDetails finds a
     * method whose id matches the argument.
     */
    var lastSelectedPosition: Int? = 0
    lateinit var paymentInstrumentsAdapter: PaymentInstrumentsAdapter
    lateinit var paymentInstrumentModel: PaymentInstrumentModel
    var isSelected = false
    /**
     * Index of the preselected instrument row. If a reloaded list has no default entry, it keeps
     * its previous value.
     */
    var selectedIndex = 0

    companion object {
        const val SAVE_CARD_REQUEST_KEY = "SAVE_CARD_REQUEST_KEY"
        const val CARD_KEY = "CARD_KEY"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the fragment's own lifecycleScope, so the call is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        setupToolbar()

        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        // For methods with ids 5, 7 and 9 and the argument "7", the loop sets lastSelectedPosition
        // to 1, marks that item selected and applies its kind before the adapter is built.
        viewModel.requestDetails.observe(viewLifecycleOwner){
            list = it
            if (it.size > 0) {

                // An empty paymentMethodId means no preselection, so the first method is selected.
                // If no id matches, the first method is selected as well.
                if (args.paymentMethodId != "" && it.any { m -> m.id.toString() == args.paymentMethodId }) {
                    list.let { propertyTypes ->
                        val size = propertyTypes.size
                        if (size > 0) {
                            for (i in 0 until size) {
                                if (propertyTypes[i].id.toString() == args.paymentMethodId) {
                                    lastSelectedPosition = i
                                    paymentMethodInfo = it[i]
                                    it[i].isSelected = true
                                    hidePaymentInstruments(it[i].kind)
                                    break
                                }
                            }
                        }
                    }
                } else {
                    it[0].isSelected = true
                    paymentMethodInfo = it[0]
                    hidePaymentInstruments(it[0].kind)
                }
                showDetails(it)
            }

            // An empty method list hides the instrument card list.
            shouldMakeGone(requireView().findViewById(R.id.rvInstrumentCards), it.size == 0)
        }
        setListeners()
        // The instrument id is empty when no card was chosen, or after the user switches to
        // another method and no default card arrives.
        requireView().findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            viewModel.setPayment(args.orderId,paymentMethodInfo.id.toString(),paymentInstrumentId)
        }

    }

    private fun setListeners() {
        // The result bundle is ignored, and the saved-card screen only triggers a reload of the
        // instrument list.
        setFragmentResultListener(SAVE_CARD_REQUEST_KEY) { _, _ ->
            viewModel.loadPaymentInstruments()
        }
        // Navigate to Add Payment Instrument
        requireView().findViewById<ConstraintLayout>(R.id.clAddPayment).setOnClickListener {
            // Both paymentGateway and its sdkKey are asserted non-null here.
            viewModel.showCardDetail(paymentMethodInfo.id, paymentMethodInfo.paymentGateway!!.sdkKey!!)
        }

        viewModel.paymentInstruments.observe(viewLifecycleOwner) {
            paymentInstrumentList = it
            shouldMakeGone(requireView().findViewById(R.id.tvSavePayment), it.isEmpty())
            showPaymentInstrumentsAdapter(it)
        }

        viewModel.savePaymentEvent.observe(viewLifecycleOwner){
            // The chosen payment is returned to the previous screen under ADDRESS_KEY in the
            // result keyed "SAVE_ADDRESS_REQUEST_KEY", and the screen is then popped.
            setFragmentResult("SAVE_ADDRESS_REQUEST_KEY", bundleOf("ADDRESS_KEY" to it))
            findNavController().popBackStack()
        }
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = toolbar.findNavController()
        // Builds the configuration from the whole graph, so only its start destination counts as
        // top level. The fallback listener returns false when up navigation cannot be handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Cleared after setupWithNavController, because that call sets the title from the
        // destination label.
        toolbar.title = null
    }

    /**
     * The add-card row, the saved-cards header and the card list are visible only for the "onsite"
     * kind, and instruments are loaded only then.
     */
    private fun hidePaymentInstruments(kind: String) {
        shouldMakeGone(requireView().findViewById(R.id.clAddPayment), kind != "onsite")
        shouldMakeGone(requireView().findViewById(R.id.tvSavePayment), kind != "onsite")
        shouldMakeGone(requireView().findViewById(R.id.rvInstrumentCards), kind != "onsite")
        if (kind == "onsite") {
            viewModel.loadPaymentInstruments()
        }
    }

    private fun showDetails(list: ArrayList<PaymentMethodInfo>) {
        // Selecting a method clears the old instruments and resets paymentInstrumentId, so a card
        // chosen under one method is not sent with another.
        adapter = PaymentMethodsAdapter(list, lastSelectedPosition) {
            this.list = list
            paymentInstrumentList.clear()
            isSelected = true
            paymentInstrumentId = ""
            hidePaymentInstruments(list[it].kind)
            paymentMethodInfo = list[it]
        }
        requireView().findViewById<RecyclerView>(R.id.rvPaymentMethod).adapter = adapter
    }

    private fun showPaymentInstrumentsAdapter(list: ArrayList<PaymentInstrumentModel>) {

        // If several instruments are default, the last one wins. Defaults at 0 and 2 leave
        // selectedIndex at 2. isDefault must be non-null for each entry.
        if (list.size > 0) {
            for (i in 0 until list.size) {
                if (list[i].isDefault!!) {
                    paymentInstrumentModel = list[i]
                    paymentInstrumentId = list[i].id.toString()
                    selectedIndex = i
                }
            }
        }

        // Tapping a card replaces the model, the id that Confirm sends, and the highlighted index.
        paymentInstrumentsAdapter = PaymentInstrumentsAdapter(list,selectedIndex){
            paymentInstrumentModel = list[it]
            paymentInstrumentId = list[it].id.toString()
            selectedIndex = it
        }
        requireView().findViewById<RecyclerView>(R.id.rvInstrumentCards).adapter = paymentInstrumentsAdapter
    }


}
