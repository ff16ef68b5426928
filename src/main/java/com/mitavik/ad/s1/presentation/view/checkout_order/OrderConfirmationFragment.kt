/*
 * Shows a confirmed order: the fragment reads the order from its navigation arguments, prints its
 * currency and final amount, and lists the order items through a CheckoutOrderAdapter. Navigation
 * runs through the view model, which posts directions to navDirections; the fragment observes that
 * value and hands it to the nav controller. The view model is resolved lazily from the Koin
 * lifecycle scope and is first touched in onAttach, when the loading indicator is bound, so it
 * exists before the view is created.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.IOnBackPressed
import kotlinx.coroutines.launch
import org.koin.androidx.scope.getLifecycleScope

class OrderConfirmationFragment : BaseFragment(R.layout.fragment_order_confirmation),
    IOnBackPressed {

    private val viewModel: OrderConfirmationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getLifecycleScope().get<OrderConfirmationViewModel>()
    }

    private val args: OrderConfirmationFragmentArgs by navArgs()
    private var checkoutOrderModel: CheckoutOrderModel? = null
    private lateinit var checkoutOrderAdapter: CheckoutOrderAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        // The order argument must be non-null, because the !! on the next line throws before any
        // view is filled.
        checkoutOrderModel = args.orderConfirmation
        setCheckoutOrderAdapter(checkoutOrderModel!!)

        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        requireView().findViewById<MaterialButton>(R.id.btnOrderList).setOnClickListener {
            viewModel.navigateToOrderList()
        }
    }

    private fun setCheckoutOrderAdapter(checkoutOrdersList: CheckoutOrderModel) {

        val subtotal = requireView().findViewById<TextView>(R.id.tvSubTotalPrice)
        // Subtotal and total both show finalAmount, so currency "USD" with amount 25.00 makes each
        // view read "USD 25.00"; a null currency or amount throws.
        subtotal.text = "${checkoutOrdersList.currencyCodeIso!!} ${checkoutOrdersList.finalAmount!!}"

        val total = requireView().findViewById<TextView>(R.id.tvTotalPrice)
        total.text = "${checkoutOrdersList.currencyCodeIso!!} ${checkoutOrdersList.finalAmount!!}"

        checkoutOrderAdapter = CheckoutOrderAdapter(
            checkoutOrdersList.orderItems,
            checkoutOrdersList.currencyCodeIso!!,
            "Confirmation",
            ::onQuantityChanged
        ) {
            // The refresh callback redraws the whole list. It can refer to checkoutOrderAdapter
            // because that property is assigned before the adapter is able to invoke the callback.
            checkoutOrderAdapter.notifyDataSetChanged()
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.orderItems)
        recyclerView.adapter  = checkoutOrderAdapter
    }

    fun onQuantityChanged(quantity: Int, orderItemId: Int, position: Int) {
    }

    /**
     * Back always navigates to the order history destination by id and returns true, whatever the
     * current back stack holds.
     */
    override fun onBackPressed(): Boolean {
        findNavController().navigate(R.id.orderHistoryFragment)
        return true
    }
}
